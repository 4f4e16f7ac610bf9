/*
 * Carries one update record as five Strings, with pass-through accessors.
 */
package com.ralvivia.app.ddyh.bean;

/**
 * 更新信息
 */
public class UpdateInfo {
    /**
     * 更新信息ID
     */
    private String ID;
    /**
     * 版本信息
     */
    private String Ver;
    /**
     * 是否强制更新
     */
    private String isForced;
    /**
     * 下载路径
     */
    private String Url;
    /**
     * 更新描述
     */
    private String Updates;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVer() {
        return Ver;
    }

    /**
     * Ver is kept as text, so comparing two versions as Strings orders them by characters, not by
     * number.
     */
    public void setVer(String Ver) {
        this.Ver = Ver;
    }

    /**
     * isForced is a String, not a boolean, so callers must compare its text. No value meaning
     * "forced" is defined here.
     */
    public String getIsForced() {
        return isForced;
    }

    public void setIsForced(String isForced) {
        this.isForced = isForced;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getUpdates() {
        return Updates;
    }

    public void setUpdates(String Updates) {
        this.Updates = Updates;
    }

}
