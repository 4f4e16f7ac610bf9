package com.ralvivia.app.ddyh.bean;

/**
 * The home pop-up of Home/home/gettancinfo: the image to show and the page it links to. The field
 * names match the JSON keys.
 */
public class PopBean {

    private String imgurl;
    private String linkurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
