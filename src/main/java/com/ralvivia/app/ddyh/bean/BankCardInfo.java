/*
 * Describes one saved bank card: numeric IDs for bank, province, city and district next to their
 * names, plus card number, mobile, branch name, address and two status codes. Each getter and
 * setter stores or returns the value as given, with no validation. An unset int reads as 0 and an
 * unset string as null, so a card with no city set reports CityID 0 rather than failing.
 */
package com.ralvivia.app.ddyh.bean;

public class BankCardInfo {

    private int ID;
    private int BankID;
    private String Address;
    private String BankName;
    private String BankNo;
    private int CityID;
    private String CityName;
    private int DisID;
    private String DisName;
    private String Mobile;
    private String OpenBankName;
    private String ProName;
    private int ProvinceID;
    /**
     * Status and YZStatus are raw integer codes that this class never interprets.
     */
    private int Status;
    private int YZStatus;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int DisID) {
        this.DisID = DisID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * Because the parameter is lower-case bankName, the bare BankName names the field; the other
     * setters reuse the field's exact name, so they need this. to avoid assigning the parameter to
     * itself.
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String DisName) {
        this.DisName = DisName;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getYZStatus() {
        return YZStatus;
    }

    public void setYZStatus(int YZStatus) {
        this.YZStatus = YZStatus;
    }
}
