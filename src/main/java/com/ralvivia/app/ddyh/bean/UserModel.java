/*
 * Holds one user's profile and account values as a mutable Serializable object, with one getter
 * and one setter per field and no other logic. Values pass through as given: no setter validates,
 * trims or converts, so nulls, empty strings and any int are stored unchanged. An int field that
 * was never set reads as 0 and a String field reads as null, so a caller cannot tell an unset
 * number from a real 0.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing, renaming or retyping a field changes it, and objects written before the change
 * then fail to read back with InvalidClassException.
 */
public class UserModel implements Serializable {
	private int IsTG;
	/**
	 * CBalance, JBalance, DSMoney, DHMoney and Balance are Strings, so this class does no
	 * arithmetic or format check on them; a caller that needs a number must parse it and handle
	 * null or non-numeric text itself.
	 */
	private String CBalance;
	private String HeadImg;
	private int id;
	private int UID;
	private int Sex;
	private int InComeID;
	private String InComeName;
	private String Mobile;
	private int EducationID;
	private String EducationName;
	private int marriage;
	private int CouponSum;
	private int Status;
	private String GZAddress;
	/**
	 * Each ID here has a separate name field, such as GZProvinceID and GZProvinceName, and every
	 * setter writes only its own field, so nothing keeps an ID and its name in step; code that
	 * changes one must set the other as well.
	 */
	private int GZProvinceID;
	private String GZProvinceName;
	private int GZCityID;
	private String GZCityName;
	private int GZDisID;
	private String GZDisName;
	/**
	 * GZShowAddress is stored, not built from GZAddress and the name fields, so changing those
	 * leaves it as it was; the same holds for JTShowAddress.
	 */
	private String GZShowAddress;
	/**
	 * Birthday and jjtime are Strings, so no date parsing or range check happens here.
	 */
	private String Birthday;
	private String TrueName;
	private String JBalance;
	private String DSMoney;
	private String DHMoney;
	private String JTAddress;
	private int JTProvinceID;
	private String JTProvinceName;
	private int JTCityID;
	private String JTCityName;
	private int JTDisID;
	private String JTDisName;
	private String JTShowAddress;
	private String jjtime;
	private String CompanyName;
	private String CompanyMobile;
	private String CardNo;
	private int FriendSum;

	/**
	 * Balance is declared below these accessors; Java lets a method use a field declared later in
	 * the class, so the order has no effect at run time.
	 */
	public String getBalance() {
		return Balance;
	}

	public void setBalance(String balance) {
		Balance = balance;
	}

	private String Balance;
	private int IsCJ;
	private int occupationID;

	public int getGZCityID() {
		return GZCityID;
	}

	public void setGZCityID(int GZCityID) {
		this.GZCityID = GZCityID;
	}

	public void setGZDisID(int GZDisID) {
		this.GZDisID = GZDisID;
	}

	public int getJTDisID() {
		return JTDisID;
	}

	public void setJTDisID(int JTDisID) {
		this.JTDisID = JTDisID;
	}

	public int getGZDisID() {
		return GZDisID;
	}

	public int getOccupationID() {
		return occupationID;
	}

	public void setOccupationID(int occupationID) {
		this.occupationID = occupationID;
	}

	public String getJBalance() {
		return JBalance;
	}

	public void setJBalance(String JBalance) {
		this.JBalance = JBalance;
	}

	public int getJTCityID() {
		return JTCityID;
	}

	public String getJTProvinceName() {
		return JTProvinceName;
	}

	public int getJTProvinceID() {
		return JTProvinceID;
	}

	public String getJTCityName() {
		return JTCityName;
	}

	public void setJTProvinceID(int JTProvinceID) {
		this.JTProvinceID = JTProvinceID;
	}

	public void setJTProvinceName(String JTProvinceName) {
		this.JTProvinceName = JTProvinceName;
	}

	public void setJTCityID(int JTCityID) {
		this.JTCityID = JTCityID;
	}

	public void setJTCityName(String JTCityName) {
		this.JTCityName = JTCityName;
	}

	public void setJTDisName(String JTDisName) {
		this.JTDisName = JTDisName;
	}

	public String getJTDisName() {
		return JTDisName;
	}

	public int getIsTG() {
		return IsTG;
	}

	/**
	 * The field is assigned without this because the parameter differs from it only in case.
	 * Renaming the parameter to IsTG would turn this into a self-assignment that leaves the field
	 * unchanged, and the same holds for setSex, setMobile, setBalance and the other setters
	 * written this way.
	 */
	public void setIsTG(int isTG) {
		IsTG = isTG;
	}

	public String getCBalance() {
		return CBalance;
	}

	public void setCBalance(String CBalance) {
		this.CBalance = CBalance;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUID() {
		return UID;
	}

	public void setUID(int UID) {
		this.UID = UID;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getInComeID() {
		return InComeID;
	}

	public void setInComeID(int inComeID) {
		InComeID = inComeID;
	}

	public String getInComeName() {
		return InComeName;
	}

	public void setInComeName(String inComeName) {
		InComeName = inComeName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public int getEducationID() {
		return EducationID;
	}

	public void setEducationID(int educationID) {
		EducationID = educationID;
	}

	public String getEducationName() {
		return EducationName;
	}

	public void setEducationName(String educationName) {
		EducationName = educationName;
	}

	public int getMarriage() {
		return marriage;
	}

	public void setMarriage(int marriage) {
		this.marriage = marriage;
	}

	public int getCouponSum() {
		return CouponSum;
	}

	public void setCouponSum(int couponSum) {
		CouponSum = couponSum;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getGZAddress() {
		return GZAddress;
	}

	public void setGZAddress(String GZAddress) {
		this.GZAddress = GZAddress;
	}

	public int getGZProvinceID() {
		return GZProvinceID;
	}

	public void setGZProvinceID(int GZProvinceID) {
		this.GZProvinceID = GZProvinceID;
	}

	public String getGZProvinceName() {
		return GZProvinceName;
	}

	public void setGZProvinceName(String GZProvinceName) {
		this.GZProvinceName = GZProvinceName;
	}

	public String getGZCityName() {
		return GZCityName;
	}

	public void setGZCityName(String GZCityName) {
		this.GZCityName = GZCityName;
	}

	public String getGZDisName() {
		return GZDisName;
	}

	public void setGZDisName(String GZDisName) {
		this.GZDisName = GZDisName;
	}

	public String getGZShowAddress() {
		return GZShowAddress;
	}

	public void setGZShowAddress(String gzShowAddress) {
		this.GZShowAddress = gzShowAddress;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getDSMoney() {
		return DSMoney;
	}

	public void setDSMoney(String dSMoney) {
		DSMoney = dSMoney;
	}

	public String getDHMoney() {
		return DHMoney;
	}

	public void setDHMoney(String dHMoney) {
		DHMoney = dHMoney;
	}

	public String getJTAddress() {
		return JTAddress;
	}

	public void setJTAddress(String JTAddress) {
		this.JTAddress = JTAddress;
	}

	public String getJTShowAddress() {
		return JTShowAddress;
	}

	public void setJTShowAddress(String JTShowAddress) {
		this.JTShowAddress = JTShowAddress;
	}

	public String getJjtime() {
		return jjtime;
	}

	public void setJjtime(String jjtime) {
		this.jjtime = jjtime;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getCompanyMobile() {
		return CompanyMobile;
	}

	public void setCompanyMobile(String companyMobile) {
		CompanyMobile = companyMobile;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public int getIsCJ() {
		return IsCJ;
	}

	public void setIsCJ(int isCJ) {
		IsCJ = isCJ;
	}

	public int getFriendSum() {
		return FriendSum;
	}

	public void setFriendSum(int friendSum) {
		FriendSum = friendSum;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getOccupationName() {
		return OccupationName;
	}

	public void setOccupationName(String occupationName) {
		OccupationName = occupationName;
	}

	/**
	 * NickName and OccupationName follow their accessors for the same reason as Balance; moving
	 * them changes nothing, but renaming either changes the serialized form.
	 */
	private String NickName;
	private String OccupationName;
}
