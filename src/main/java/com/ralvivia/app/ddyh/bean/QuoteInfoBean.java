/*
 * Holds four String fields with plain accessors and no logic.
 */
package com.ralvivia.app.ddyh.bean;

public class QuoteInfoBean {

    /**
     * Lower-case, unlike Title, Contents and Ico, so its accessors are named getId and setId.
     */
    private String id;
    private String Title;
    private String Contents;
    private String Ico;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIco() {
        return Ico;
    }

    public void setIco(String ico) {
        Ico = ico;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }
}
