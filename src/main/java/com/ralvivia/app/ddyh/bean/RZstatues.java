/*
 * Plain holder for one user's set of verification statuses, keyed by UserID. Each status is kept
 * as a String and passed through its getter and setter unchanged, with no checks and no defaults,
 * so any field that was never set reads back as null.
 */
package com.ralvivia.app.ddyh.bean;

public class RZstatues {

   /**
    * Fields start with capitals and setter parameters start lower-case, so each setter assigns
    * without this. Renaming a parameter to match its field would make the assignment set the
    * parameter to itself and leave the field unchanged.
    */
   private String UserID;
	private String CardStatus;// 身份认证
	private String MobileStatus;// 手机认证
	private String AlipayStatus;// 支付宝认证
	private String TaobaoStatus;// 淘宝认证
	private String MemberinfoStatus;// 个人信息认证
	private String SocialStatus;// 社交关系认证
	private String BankStatus;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getCardStatus() {
		return CardStatus;
	}

	public void setCardStatus(String cardStatus) {
		CardStatus = cardStatus;
	}

	public String getMobileStatus() {
		return MobileStatus;
	}

	public void setMobileStatus(String mobileStatus) {
		MobileStatus = mobileStatus;
	}

	public String getAlipayStatus() {
		return AlipayStatus;
	}

	public void setAlipayStatus(String alipayStatus) {
		AlipayStatus = alipayStatus;
	}

	public String getTaobaoStatus() {
		return TaobaoStatus;
	}

	public void setTaobaoStatus(String taobaoStatus) {
		TaobaoStatus = taobaoStatus;
	}

	public String getMemberinfoStatus() {
		return MemberinfoStatus;
	}

	public void setMemberinfoStatus(String memberinfoStatus) {
		MemberinfoStatus = memberinfoStatus;
	}

	public String getSocialStatus() {
		return SocialStatus;
	}

	public void setSocialStatus(String socialStatus) {
		SocialStatus = socialStatus;
	}

	public String getBankStatus() {
		return BankStatus;
	}

	public void setBankStatus(String bankStatus) {
		BankStatus = bankStatus;
	}
}
