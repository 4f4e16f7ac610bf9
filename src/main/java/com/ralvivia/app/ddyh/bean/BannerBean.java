/*
 * Holds one banner's picture, target URL and name as plain strings with unchecked accessors; being
 * Serializable, it can be passed whole through Java serialization.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String Pic;
    private String Url;
    private String Name;

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
