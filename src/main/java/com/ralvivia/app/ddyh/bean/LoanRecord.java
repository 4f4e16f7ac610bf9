/*
 * Holds one loan record as a Serializable value object. Most members are plain getter/setter
 * pairs; the only logic is the status label, where setStatusname writes two fields and
 * getStatusname reads them in a fixed order with a text fallback. Some quantities appear both as
 * numbers and as Strings, for example the int OverdueDay next to overdays, and nothing in the
 * class keeps such pairs in step.
 */
package com.ralvivia.app.ddyh.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization also writes the Object-typed fields, so each must hold a Serializable value
 * or null when an instance is serialized. Otherwise writing throws NotSerializableException.
 */
public class LoanRecord implements Serializable {

    private int ID;
    private String TradeNo;
    private String LoanNo;
    private String ProductInfo;
    private int MemberID;
    /**
     * The Object type lets any value through, so readers must check the runtime type before
     * casting; the same applies to TrueName, Mobile, ServiceName and AdminName.
     */
    private Object MemberAccount;
    private Object TrueName;
    private Object Mobile;
    /**
     * Money values are doubles, so adding or comparing them can show binary rounding error, for
     * example 0.1 + 0.2 is not exactly 0.3.
     */
    private double ApplyMoney;
    private double AdoptMoney;
    private double YQMoney;
    private int ApplyDay;
    private int ProductID;
    private double LoanRate;
    /**
     * ApplyTime, BackTime, AddTime, LoanTime and RepaymentTime are all kept as unparsed Strings,
     * so comparing or formatting them requires the caller to parse them first.
     */
    private String ApplyTime;
    private String BackTime;
    private int LoanStatus;
    private int Status;
    private String AddTime;
    private int AdminID;
    private int ServiceID;
    private Object ServiceName;
    private Object AdminName;
    private int CouponID;
    private double CoMoney;
    private double Applyfee;
    private double Interest;
    private double Userfee;
    private int RongDay;
    private double RongP;
    /**
     * OverdueDay and YQDay are ints while overdays is a String. No method here derives one from
     * another, so they can disagree.
     */
    private int OverdueDay;
    private double OverdueP;
    private double BackM;
    private double AdoptBackM;
    private int LoanType;
    private String LoanTime;
    private String RepaymentTime;
    private int IsYQ;
    private int LoanSum;
    private int YQDay;
    /**
     * Two fields whose names differ only in case. setStatusname fills both with the same value,
     * and getStatusname checks the upper-case one first.
     */
    private String statusname;
    private String OrderSn;
    private String Statusname;
    /**
     * Kept as a String rather than a boolean; no code in this class interprets its value.
     */
    private String isjump;
    private String errmsg;

    /**
     * Returns HkTime as stored. The field is declared just below, and its place among the methods
     * has no effect on initialization.
     */
    public String getHkTime() {
        return HkTime;
    }

    public void setHkTime(String hkTime) {
        HkTime = hkTime;
    }

    private String HkTime;
    public String getIsjump() {
        return isjump;
    }

    public void setIsjump(String isjump) {
        this.isjump = isjump;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Stored as text even though other day counts in this class are ints. Arithmetic on it
     * requires parsing, and nothing checks that the value is numeric.
     */
    private String totaldays;

    public String getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(String totaldays) {
        this.totaldays = totaldays;
    }

    public String getLastday() {
        return lastday;
    }

    public void setLastday(String lastday) {
        this.lastday = lastday;
    }

    private String lastday;

    public String getYyFkTime() {
        return YyFkTime;
    }

    public void setYyFkTime(String yyFkTime) {
        YyFkTime = yyFkTime;
    }

    private String YyFkTime;
    private String overdays;

    public String getOverdays() {
        return overdays;
    }

    public void setOverdays(String overdays) {
        this.overdays = overdays;
    }

    public String getOvermoney() {
        return overmoney;
    }

    public void setOvermoney(String overmoney) {
        this.overmoney = overmoney;
    }

    private String overmoney;

    public String getOrderSn() {
        return OrderSn;
    }

    public void setOrderSn(String orderSn) {
        OrderSn = orderSn;
    }

    /**
     * Returns the first non-empty source: Statusname, then statusname, then a fixed fallback
     * label. TextUtils.isEmpty counts both null and "" as empty, so a record whose status text was
     * never set, or was set to "", gets the fallback rather than null. For example, after
     * setStatusname("") both fields hold "" and this returns the fallback.
     */
    public String getStatusname() {
        if (!TextUtils.isEmpty(Statusname))
            return Statusname;
        else if (!TextUtils.isEmpty(statusname))
            return statusname;
        else
            return "状态异常";
    }

    /**
     * Writes the same value to both fields. The getter's second branch is reached only when
     * statusname is non-empty while Statusname is empty, a state this setter never creates.
     */
    public void setStatusname(String statusname) {
        Statusname = statusname;
        this.statusname = statusname;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getLoanNo() {
        return LoanNo;
    }

    public void setLoanNo(String LoanNo) {
        this.LoanNo = LoanNo;
    }

    public String getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(String ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public Object getMemberAccount() {
        return MemberAccount;
    }

    public void setMemberAccount(Object MemberAccount) {
        this.MemberAccount = MemberAccount;
    }

    public Object getTrueName() {
        return TrueName;
    }

    public void setTrueName(Object TrueName) {
        this.TrueName = TrueName;
    }

    public Object getMobile() {
        return Mobile;
    }

    public void setMobile(Object Mobile) {
        this.Mobile = Mobile;
    }

    public double getApplyMoney() {
        return ApplyMoney;
    }

    public void setApplyMoney(double ApplyMoney) {
        this.ApplyMoney = ApplyMoney;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public void setAdoptMoney(double AdoptMoney) {
        this.AdoptMoney = AdoptMoney;
    }

    public double getYQMoney() {
        return YQMoney;
    }

    public void setYQMoney(double YQMoney) {
        this.YQMoney = YQMoney;
    }

    public int getApplyDay() {
        return ApplyDay;
    }

    public void setApplyDay(int ApplyDay) {
        this.ApplyDay = ApplyDay;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public double getLoanRate() {
        return LoanRate;
    }

    public void setLoanRate(double LoanRate) {
        this.LoanRate = LoanRate;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String ApplyTime) {
        this.ApplyTime = ApplyTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String BackTime) {
        this.BackTime = BackTime;
    }

    public int getLoanStatus() {
        return LoanStatus;
    }

    public void setLoanStatus(int LoanStatus) {
        this.LoanStatus = LoanStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int ServiceID) {
        this.ServiceID = ServiceID;
    }

    public Object getServiceName() {
        return ServiceName;
    }

    public void setServiceName(Object ServiceName) {
        this.ServiceName = ServiceName;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object AdminName) {
        this.AdminName = AdminName;
    }

    public int getCouponID() {
        return CouponID;
    }

    public void setCouponID(int CouponID) {
        this.CouponID = CouponID;
    }

    public double getCoMoney() {
        return CoMoney;
    }

    public void setCoMoney(double CoMoney) {
        this.CoMoney = CoMoney;
    }

    public double getApplyfee() {
        return Applyfee;
    }

    public void setApplyfee(double Applyfee) {
        this.Applyfee = Applyfee;
    }

    public double getInterest() {
        return Interest;
    }

    public void setInterest(double Interest) {
        this.Interest = Interest;
    }

    public double getUserfee() {
        return Userfee;
    }

    public void setUserfee(double Userfee) {
        this.Userfee = Userfee;
    }

    public int getRongDay() {
        return RongDay;
    }

    public void setRongDay(int RongDay) {
        this.RongDay = RongDay;
    }

    public double getRongP() {
        return RongP;
    }

    public void setRongP(double RongP) {
        this.RongP = RongP;
    }

    public int getOverdueDay() {
        return OverdueDay;
    }

    public void setOverdueDay(int OverdueDay) {
        this.OverdueDay = OverdueDay;
    }

    public double getOverdueP() {
        return OverdueP;
    }

    public void setOverdueP(double OverdueP) {
        this.OverdueP = OverdueP;
    }

    public double getBackM() {
        return BackM;
    }

    public void setBackM(double BackM) {
        this.BackM = BackM;
    }

    public double getAdoptBackM() {
        return AdoptBackM;
    }

    public void setAdoptBackM(double AdoptBackM) {
        this.AdoptBackM = AdoptBackM;
    }

    public int getLoanType() {
        return LoanType;
    }

    public void setLoanType(int LoanType) {
        this.LoanType = LoanType;
    }

    public String getLoanTime() {
        return LoanTime;
    }

    public void setLoanTime(String LoanTime) {
        this.LoanTime = LoanTime;
    }

    public String getRepaymentTime() {
        return RepaymentTime;
    }

    public void setRepaymentTime(String RepaymentTime) {
        this.RepaymentTime = RepaymentTime;
    }

    public int getIsYQ() {
        return IsYQ;
    }

    public void setIsYQ(int IsYQ) {
        this.IsYQ = IsYQ;
    }

    public int getLoanSum() {
        return LoanSum;
    }

    public void setLoanSum(int LoanSum) {
        this.LoanSum = LoanSum;
    }

    public int getYQDay() {
        return YQDay;
    }

    public void setYQDay(int YQDay) {
        this.YQDay = YQDay;
    }

    /**
     * A lower-case double declared last; it reads as 0.0 until setServiceCost is called.
     */
    private double serviceCost;

    public double getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }

}
