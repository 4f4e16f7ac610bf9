/*
 * Describes one certification item: an ID, name, code, remark, two image URLs, and integer flags
 * for certification state, display, ordering and submission. Every accessor stores or returns the
 * raw value without conversion, so callers interpret the codes themselves.
 */
package com.ralvivia.app.ddyh.bean;

public class CertBean {

    private int ID;
    private String Name;
    private String Code;
    private String Remark;
    private String ImgUrl;
    private String ImgUrl1;
    private int IsCert;
    //    0=无状态 1=认证通过 2=认证失败 -1=待审核 3=待提交
    private int IsYZ;
    private int IsShow;
    private int Sort;
    /**
     * Unlike the other fields this one starts lower-case, so a name-matching JSON mapper expects
     * the key isTiJiao, while the accessors are still named getIsTiJiao and setIsTiJiao.
     */
    private int isTiJiao;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getImgUrl1() {
        return ImgUrl1;
    }

    public void setImgUrl1(String ImgUrl1) {
        this.ImgUrl1 = ImgUrl1;
    }

    public int getIsCert() {
        return IsCert;
    }

    public void setIsCert(int IsCert) {
        this.IsCert = IsCert;
    }

    public int getIsYZ() {
        return IsYZ;
    }

    public void setIsYZ(int IsYZ) {
        this.IsYZ = IsYZ;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsTiJiao() {
        return isTiJiao;
    }

    public void setIsTiJiao(int isTiJiao) {
        this.isTiJiao = isTiJiao;
    }
}
