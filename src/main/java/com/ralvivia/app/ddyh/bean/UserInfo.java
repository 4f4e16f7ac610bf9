/*
 * Holds one user's profile: IDs and names, gender as both an int and a text value, head image
 * fields, JT- and GZ-prefixed province, city and district IDs and names, income, education and
 * occupation, and counters and money totals. Every accessor copies its value in or out unchanged,
 * with no checks. So an ID and its matching name only agree if whoever fills the object sets both.
 */
package com.ralvivia.app.ddyh.bean;

public class UserInfo {

    private String ID;
    private String NickName;
    /**
     * Sex is an int and SexVal a String. Nothing here links them, so setting one leaves the other
     * as it was.
     */
    private int Sex;
    private String UserName;
    private String HeadImg;
    /**
     * HeadImg and HeadImgVal are independent fields; neither setter touches the other.
     */
    private String HeadImgVal;
    /**
     * BorthDate is a String while Birthday is an Object. They are separate fields with separate
     * accessors, and neither is derived from the other.
     */
    private String BorthDate;
    private String SexVal;
    /**
     * UID is an int while ID is a String, and each is set on its own.
     */
    private int UID;
    private int Status;
    private String JTProvinceName;
    private String JTCityName;
    private String JTDisName;
    private String CardNo;
    private String TrueName;
    private String Mobile;
    /**
     * Birthday, JTAddress, CompanyName and GZAddress are typed Object, so whatever type was stored
     * comes back as is and must be cast by the caller.
     */
    private Object Birthday;
    /**
     * Region IDs are ints that default to 0 when never set, while the matching names default to
     * null. No name is looked up from an ID here.
     */
    private int JTProvinceID;
    private int JTCityID;
    private int JTDisID;
    private Object JTAddress;
    private int InComeID;
    private int EducationID;
    private String OccupationName;
    private String EducationName;
    private String InComeName;
    private Object CompanyName;
    private int GZProvinceID;
    private String GZProvinceName;
    private int GZCityID;
    private String GZCityName;
    private int GZDisID;
    private String GZDisName;
    private Object GZAddress;
    /**
     * CouponSum and FriendSum are ints, while AmountSum, NumberSum and SXMoney are doubles. Values
     * built by adding doubles can carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private int CouponSum;
    private int FriendSum;
    private double AmountSum;
    private double NumberSum;
    private double SXMoney;

    /**
     * Accessors are not in field order, but each getter and setter still reads and writes only its
     * own field.
     */
    public String getHeadImgVal() {
        return HeadImgVal;
    }

    /**
     * Lower-case parameters let most setters assign without this. Where a parameter shares its
     * field's name, as in setID, this. is what makes the field change.
     */
    public void setHeadImgVal(String headImgVal) {
        HeadImgVal = headImgVal;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBorthDate() {
        return BorthDate;
    }

    public void setBorthDate(String borthDate) {
        BorthDate = borthDate;
    }

    public String getSexVal() {
        return SexVal;
    }

    public void setSexVal(String sexVal) {
        SexVal = sexVal;
    }

    /**
     * The double getters return 0.0 when the value was never set, not null, so an unset total
     * cannot be told apart from a real zero.
     */
    public double getAmountSum() {
        return AmountSum;
    }

    public void setAmountSum(double amountSum) {
        AmountSum = amountSum;
    }

    public double getNumberSum() {
        return NumberSum;
    }

    public void setNumberSum(double numberSum) {
        NumberSum = numberSum;
    }

    public double getSXMoney() {
        return SXMoney;
    }

    public void setSXMoney(double SXMoney) {
        this.SXMoney = SXMoney;
    }

    /**
     * The int counters likewise read 0 until set.
     */
    public int getCouponSum() {
        return CouponSum;
    }

    public void setCouponSum(int couponSum) {
        CouponSum = couponSum;
    }

    public int getFriendSum() {
        return FriendSum;
    }

    public void setFriendSum(int friendSum) {
        FriendSum = friendSum;
    }

    /**
     * Status is returned exactly as stored; no range of values is checked here.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getJTProvinceName() {
        return JTProvinceName;
    }

    public void setJTProvinceName(String JTProvinceName) {
        this.JTProvinceName = JTProvinceName;
    }

    public String getJTCityName() {
        return JTCityName;
    }

    public void setJTCityName(String JTCityName) {
        this.JTCityName = JTCityName;
    }

    public String getJTDisName() {
        return JTDisName;
    }

    public void setJTDisName(String JTDisName) {
        this.JTDisName = JTDisName;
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

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public Object getCompanyName() {
        return CompanyName;
    }

    /**
     * Accepts any Object, so a later getCompanyName may return a non-String.
     */
    public void setCompanyName(Object CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getEducationName() {
        return EducationName;
    }

    public void setEducationName(String EducationName) {
        this.EducationName = EducationName;
    }

    public String getInComeName() {
        return InComeName;
    }

    public void setInComeName(String InComeName) {
        this.InComeName = InComeName;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public void setOccupationName(String OccupationName) {
        this.OccupationName = OccupationName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public Object getBirthday() {
        return Birthday;
    }

    /**
     * Any object type can be stored here, and getBirthday returns it unchanged.
     */
    public void setBirthday(Object Birthday) {
        this.Birthday = Birthday;
    }

    public int getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(int JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public int getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(int JTCityID) {
        this.JTCityID = JTCityID;
    }

    public int getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(int JTDisID) {
        this.JTDisID = JTDisID;
    }

    public int getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(int GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public int getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(int GZCityID) {
        this.GZCityID = GZCityID;
    }

    public int getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(int GZDisID) {
        this.GZDisID = GZDisID;
    }

    public Object getJTAddress() {
        return JTAddress;
    }

    /**
     * JTAddress, like GZAddress, takes any Object without conversion.
     */
    public void setJTAddress(Object JTAddress) {
        this.JTAddress = JTAddress;
    }

    public int getInComeID() {
        return InComeID;
    }

    public void setInComeID(int inComeID) {
        InComeID = inComeID;
    }

    /**
     * InComeID and EducationID are ints independent of InComeName and EducationName; setting one
     * does not update the other.
     */
    public int getEducationID() {
        return EducationID;
    }

    public void setEducationID(int educationID) {
        EducationID = educationID;
    }

    public Object getGZAddress() {
        return GZAddress;
    }

    public void setGZAddress(Object GZAddress) {
        this.GZAddress = GZAddress;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Mobile is kept as text, so leading zeros and any prefix are preserved, and no format check
     * is made.
     */
    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
