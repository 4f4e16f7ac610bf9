/*
 * Carries a set of profile, company and address values as Strings, with one getter and setter per
 * field and a toString that prints them all. Every field is a String, including the province, city
 * and district IDs that UserModel keeps as ints, so moving values between the two classes needs
 * parsing one way and formatting the other. This class does neither, and stores null, empty or
 * non-numeric text as given.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class UserModelPhp implements Serializable {

    private String InCome;
    private String Education;
    private String ZhiYe;
    private String JTProvinceID;
    private String JTCityID;
    private String JTDisID;
    private String JAddress;
    private String JZTime;
    private String CompanyName;
    private String CompanyMobile;
    private String CompanyAddress;
    /**
     * Nothing ties the GZ IDs to the JT IDs or to one another; each setter writes only its own
     * field.
     */
    private String GZProvinceID;
    private String GZCityID;
    private String GZDisID;

    public String getInCome() {
        return InCome;
    }

    /**
     * Setters here use this. because each parameter has exactly the field's name; without it the
     * line would assign the parameter to itself and leave the field unchanged.
     */
    public void setInCome(String InCome) {
        this.InCome = InCome;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getZhiYe() {
        return ZhiYe;
    }

    public void setZhiYe(String ZhiYe) {
        this.ZhiYe = ZhiYe;
    }

    public String getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(String JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public String getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(String JTCityID) {
        this.JTCityID = JTCityID;
    }

    public String getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(String JTDisID) {
        this.JTDisID = JTDisID;
    }

    public String getJAddress() {
        return JAddress;
    }

    public void setJAddress(String JAddress) {
        this.JAddress = JAddress;
    }

    public String getJZTime() {
        return JZTime;
    }

    public void setJZTime(String JZTime) {
        this.JZTime = JZTime;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String CompanyMobile) {
        this.CompanyMobile = CompanyMobile;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public String getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(String GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public String getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(String GZCityID) {
        this.GZCityID = GZCityID;
    }

    public String getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(String GZDisID) {
        this.GZDisID = GZDisID;
    }

    @Override
    public String toString() {
        // Builds one line in declaration order with each value in single quotes, and a null field
        // prints as the text null: with only Education set to x, the result starts
        // UserModelPhp{InCome='null', Education='x'. A new field shows up here only if it is added
        // by hand.
        return "UserModelPhp{" +
                "InCome='" + InCome + '\'' +
                ", Education='" + Education + '\'' +
                ", ZhiYe='" + ZhiYe + '\'' +
                ", JTProvinceID='" + JTProvinceID + '\'' +
                ", JTCityID='" + JTCityID + '\'' +
                ", JTDisID='" + JTDisID + '\'' +
                ", JAddress='" + JAddress + '\'' +
                ", JZTime='" + JZTime + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyMobile='" + CompanyMobile + '\'' +
                ", CompanyAddress='" + CompanyAddress + '\'' +
                ", GZProvinceID='" + GZProvinceID + '\'' +
                ", GZCityID='" + GZCityID + '\'' +
                ", GZDisID='" + GZDisID + '\'' +
                '}';
    }
}
