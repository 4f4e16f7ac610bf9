/*
 * Holds one guide entry's ID, title and lead text as strings with plain accessors; because ID is a
 * String, numeric comparison needs parsing first.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class GuideBean implements Serializable {

    private String ID;
    private String Title;
    private String Lead;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLead() {
        return Lead;
    }

    public void setLead(String Lead) {
        this.Lead = Lead;
    }
}
