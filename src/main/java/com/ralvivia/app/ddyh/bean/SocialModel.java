/*
 * Holds one social-relation contact for a member: ID numbers, name, mobile, relation values, and
 * QQ and WeChat handles. It implements Serializable so instances can go through Java
 * serialization. toString builds a JSON-style object string from only part of the fields.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class SocialModel implements Serializable {

   /**
    * ID, qq and wechat have accessors but are left out of the toString output.
    */
   private int ID;
	/**
	 * 会员编号
	 */
	private int MemberID;
	/**
	 * 属性编号
	 */
	private int PropertyID;
	/**
	 * 属性参数编号
	 */
	private int ProParamID;
	/**
	 * 姓名
	 */
	private String Name;
	/**
	 * 手机号
	 */
	private String Mobile;
	/**
	 * 关系属性值
	 */
	private String ProRelation;
	/**
	 * 关系参数值
	 */
	private String ParamRelation;

	private String qq;

	private String wechat;

	public int getMemberID() {
		return MemberID;
	}

	public void setMemberID(int memberID) {
		MemberID = memberID;
	}

	public int getPropertyID() {
		return PropertyID;
	}

	public void setPropertyID(int propertyID) {
		PropertyID = propertyID;
	}

	public int getProParamID() {
		return ProParamID;
	}

	public void setProParamID(int proParamID) {
		ProParamID = proParamID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getProRelation() {
		return ProRelation;
	}

	public void setProRelation(String proRelation) {
		ProRelation = proRelation;
	}

	public String getParamRelation() {
		return ParamRelation;
	}

	public void setParamRelation(String paramRelation) {
		ParamRelation = paramRelation;
	}

	/**
	 * Builds the string by concatenation and wraps every value in double quotes, ints included.
	 * Values are inserted without escaping, and a null field is written as the text null inside
	 * quotes. For example, MemberID 5 and Name null give "MemberID":"5" and "Name":"null".
	 */
	@Override
	public String toString() {
		return "{" +
				"\"MemberID\":\"" + MemberID + "\"," +
				"\"PropertyID\":\"" + PropertyID + "\"," +
				"\"ProParamID\":\"" + ProParamID + "\"," +
				"\"Name\":\"" + Name + "\"," +
				"\"Mobile\":\"" + Mobile + "\"," +
				"\"ProRelation\":\"" + ProRelation + "\"," +
				"\"ParamRelation\":\"" + ParamRelation + "\"" +
				'}';
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}
}
