/*
 * Holds one verification item's settings as Strings, including two image fields, show and must
 * flags, a sort key and intro text, plus an int submitted flag. Accessors copy values in and out
 * unchanged.
 */
package com.ralvivia.app.ddyh.bean;

public class RenZhengBean {

	private String ID;

	private String Name;

	private String Codes;

	private String ImgUrl;

	private String ImgUrl1;

	private String IsShow;

	private String IsMust;

	/**
	 * Sort is a String, so any ordering by it compares text unless it is parsed first; as text,
	 * "10" sorts before "9".
	 */
	private String Sort;

	private String Intro;

	/**
	 * 是否已提交过
	 */
	private int IsTiJiao;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getCodes() {
		return Codes;
	}

	public void setCodes(String Codes) {
		this.Codes = Codes;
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

	public String getIsShow() {
		return IsShow;
	}

	public void setIsShow(String IsShow) {
		this.IsShow = IsShow;
	}

	public String getIsMust() {
		return IsMust;
	}

	public void setIsMust(String IsMust) {
		this.IsMust = IsMust;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String Sort) {
		this.Sort = Sort;
	}

	public String getIntro() {
		return Intro;
	}

	public void setIntro(String Intro) {
		this.Intro = Intro;
	}

	public int getIsTiJiao() {
		return IsTiJiao;
	}

	/**
	 * Unlike the other setters, the parameter is lower-case, so it assigns without this. IsTiJiao
	 * is an int and reads 0 until it is set.
	 */
	public void setIsTiJiao(int isTiJiao) {
		IsTiJiao = isTiJiao;
	}
}
