/*
 * Holds the figures of one loan application: two bank fields, several amounts and fees, a
 * repayment time text and an int Time. Each field has a plain getter and setter, with no checks or
 * derived values. It is Serializable, so it can be passed whole through Java serialization. If
 * Gson fills it, as it fills UserInfo in UserInfoPresenter, the capitalised field names are the
 * keys it matches, case included.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class ApplyLoanModel implements Serializable {
    /**
     * BankName and BankNo are typed Object, so they keep whatever value arrives, null included;
     * callers must cast or call toString.
     */
    private Object BankName;
    private Object BankNo;
    /**
     * Amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, which
     * matters when totals are shown or compared.
     */
    private double AdoptApplyfee;
    private double AdoptBackM;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String AdoptBackTime;
    private double AdoptInterest;
    private double AdoptMoney;
    private double AdoptUserfee;
    private double CoMoney;
    private double FinePayable;
    private int Time;

    public Object getBankName() {
        return BankName;
    }

    public void setBankName(Object bankName) {
        BankName = bankName;
    }

    public Object getBankNo() {
        return BankNo;
    }

    public void setBankNo(Object bankNo) {
        BankNo = bankNo;
    }

    public double getAdoptApplyfee() {
        return AdoptApplyfee;
    }

    public void setAdoptApplyfee(double adoptApplyfee) {
        AdoptApplyfee = adoptApplyfee;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    public void setAdoptBackM(double adoptBackM) {
        AdoptBackM = adoptBackM;
    }

    public String getAdoptBackTime() {
        return AdoptBackTime;
    }

    public void setAdoptBackTime(String adoptBackTime) {
        AdoptBackTime = adoptBackTime;
    }

    public double getAdoptInterest() {
        return AdoptInterest;
    }

    public void setAdoptInterest(double adoptInterest) {
        AdoptInterest = adoptInterest;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double adoptMoney) {
        AdoptMoney = adoptMoney;
    }

    public double getAdoptUserfee() {
        return AdoptUserfee;
    }

    public void setAdoptUserfee(double adoptUserfee) {
        AdoptUserfee = adoptUserfee;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double coMoney) {
        CoMoney = coMoney;
    }

    public double getFinePayable() {
        return FinePayable;
    }

    public void setFinePayable(double finePayable) {
        FinePayable = finePayable;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }
}
