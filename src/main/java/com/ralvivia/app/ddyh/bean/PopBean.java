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

    public String getLinkurl() {
        return linkurl;
    }
}
