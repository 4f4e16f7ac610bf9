/*
 * Holds contact and service details as Strings. One remark is read from two differently
 * capitalized backing fields, and the setter fills both; all other accessors pass values through
 * unchanged.
 */
package com.ralvivia.app.ddyh.bean;

import android.text.TextUtils;

public class ServiceBean {

   private String GFWXZH;

	private String GFZFBZH;

	private String ServiceTime;

	private String Tel;

	private String RemarkGS;

	/**
	 * Second spelling of the remark field. getRemarkGS falls back to it when RemarkGS is empty,
	 * and setRemarkGS writes both.
	 */
	private String Remarkgs;
	private String QQ;

	public String getGfaccount() {
		return Gfaccount;
	}

	public void setGfaccount(String gfaccount) {
		Gfaccount = gfaccount;
	}

	public String getGfaccountw() {
		return Gfaccountw;
	}

	public void setGfaccountw(String gfaccountw) {
		Gfaccountw = gfaccountw;
	}

	public String getWeChat() {
		return WeChat;
	}

	public void setWeChat(String weChat) {
		WeChat = weChat;
	}

	public String getWeChatQR() {
		return WeChatQR;
	}

	public void setWeChatQR(String weChatQR) {
		WeChatQR = weChatQR;
	}

	/**
	 * These four fields are declared after their accessors. Java allows fields anywhere in the
	 * class body, so the order has no effect.
	 */
	private String Gfaccount;

	private String Gfaccountw;

	private String WeChat;

	private String WeChatQR;

	public String getGFZFBZH() {
		return GFZFBZH;
	}

	public void setGFZFBZH(String GFZFBZH) {
		this.GFZFBZH = GFZFBZH;
	}

	public String getGFWXZH() {
		return GFWXZH;
	}

	public void setGFWXZH(String GFWXZH) {
		this.GFWXZH = GFWXZH;
	}

	public String getServiceTime() {
		return ServiceTime;
	}

	public void setServiceTime(String ServiceTime) {
		this.ServiceTime = ServiceTime;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String Tel) {
		this.Tel = Tel;
	}

	/**
	 * Returns RemarkGS if it is non-empty, else Remarkgs if it is non-empty, else "", so the
	 * result is never null. For example, RemarkGS null with Remarkgs "x" gives "x".
	 */
	public String getRemarkGS() {
		if (!TextUtils.isEmpty(RemarkGS)) {
			return RemarkGS;
		}
		if (!TextUtils.isEmpty(Remarkgs)) {
			return Remarkgs;
		}
		return "";
	}

	/**
	 * Writes the same value to both spellings, so the getter's fallback cannot return an older
	 * value from the other field.
	 */
	public void setRemarkGS(String RemarkGS) {
		this.RemarkGS = RemarkGS;
		this.Remarkgs = RemarkGS;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String QQ) {
		this.QQ = QQ;
	}
}
