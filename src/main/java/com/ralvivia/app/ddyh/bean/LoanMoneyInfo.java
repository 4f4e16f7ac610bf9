/*
 * Holds a set of loan amounts as doubles and day counts as ints, with paired getters and setters.
 * The class derives no value from another, so keeping BackMoney, the fees and the day counts
 * consistent is left to the caller. Some fields are declared between the accessors, but all are
 * instance fields that default to 0.
 */
package com.ralvivia.app.ddyh.bean;

public class LoanMoneyInfo {
    /**
     * Amounts are doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double Money;
    private int Days;
    private double BackMoney;
    private double ServiceCost;
    private int SYDays;
    private int TotalDays;

    public double getMoney() {
        return Money;
    }

    /**
     * The parameter is lower-case, so the unqualified name on the left refers to the field.
     * Several other setters here rely on the same difference in case.
     */
    public void setMoney(double money) {
        Money = money;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public double getBackMoney() {
        return BackMoney;
    }

    public void setBackMoney(double backmoney) {
        this.BackMoney = backmoney;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double interest) {
        Interest = interest;
    }

    private double Interest;

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double applyfee) {
        Applyfee = applyfee;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double userfee) {
        Userfee = userfee;
    }

    private double Applyfee;
    private double Userfee;

    public double getComoney() {
        return Comoney;
    }

    public void setComoney(double comoney) {
        Comoney = comoney;
    }

    private double Comoney;

    public double getServiceCost() {
        return ServiceCost;
    }

    public void setServiceCost(double serviceCost) {
        ServiceCost = serviceCost;
    }

    public int getSYDays() {
        return SYDays;
    }

    public void setSYDays(int SYDays) {
        this.SYDays = SYDays;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int totalDays) {
        TotalDays = totalDays;
    }
}
