/*
 * Keeps the values of one login result as Strings, including ones that look numeric such as Status
 * and TimeOut. Each field has a plain getter and setter with no parsing, so callers must convert
 * the values and handle null or non-numeric text themselves.
 */
package com.ralvivia.app.ddyh.bean;

public class LoginBean {

    private String ID;
    private String UserName;
    private String Mobile;
    private String NickName;
    /**
     * Comparing this with a number needs Integer.parseInt or a string comparison. parseInt throws
     * NumberFormatException on null or on text that is not digits.
     */
    private String Status;
    private String Token;
    private String KEY;
    private String IV;
    private String TimeOut;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public String getIV() {
        return IV;
    }

    public void setIV(String IV) {
        this.IV = IV;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String TimeOut) {
        this.TimeOut = TimeOut;
    }
}
