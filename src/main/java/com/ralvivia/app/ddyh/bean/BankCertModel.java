/*
 * Carries a bank card's details: bank, province, city and district IDs with their names, card
 * number, mobile, branch and address. Beside these it holds name, cardno, ordersn, id and Code.
 * Every accessor stores or returns the value unchanged. Because it is Serializable, it can be
 * passed whole through Java serialization. Field names mix capitalised and lower-case forms, so a
 * name-matching JSON mapper needs keys in exactly that case, for example name but Code.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class BankCertModel implements Serializable {
    private String BankNo;
    private String Address;
    private int BankID;
    private String BankName;
    private int CityID;
    private String CityName;
    private int DisID;
    private String DisName;
    private String Mobile;
    private String OpenBankName;
    private String ProName;
    private int ProvinceID;
    /**
     * name and cardno are separate fields from BankName and BankNo; setting one pair leaves the
     * other pair unchanged.
     */
    private String name;
    private String cardno;
    private String ordersn;
    /**
     * id is a String here, while BankCardInfo keeps its ID as an int, so copying between them
     * needs a conversion such as Integer.parseInt, which throws on a non-numeric value.
     */
    private String id;
    private String Code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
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

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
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
}
