/*
 * STAND-IN (part of the backend replacement, see StubServer): one recycling order, with the field
 * names the app's LoanRecord reads, so that Gson writes it as center/Order/orderlist and
 * orderdetails return it. OrderRoutes keeps them; PaymentRoutes reads and updates them.
 */
package com.ralvivia.app.stub;

public class Order {

    /** Status codes, as the app labels them. */
    public static final int APPLYING = 0;
    public static final int AWAITING_LOAN = 1;
    public static final int PENDING_BUY_BACK = 2;
    public static final int FULFILLED = 3;
    public static final int CANCELLED = 4;
    public static final int REFUSED = 5;

    private static final String[] NAMES = {"申请中", "待放款", "待履约", "已履约", "已取消", "已拒绝"};

    /** The owner's uid (not sent). */
    public transient String uid;

    public int ID;
    public String OrderSn;
    public int MemberID;
    public int ProductID;
    public String ProductInfo;
    /** Valuation. */
    public double ApplyMoney;
    /** Deposit / prepayment. */
    public double AdoptMoney;
    /** Term in days. */
    public int ApplyDay;
    public String ApplyTime;
    public String AddTime;
    public int Status;
    public int LoanStatus;
    public String Statusname;
    public String statusname;
    /** Date of the fulfilment (buy-back) deadline, "" until the loan is paid out. */
    public String YyFkTime = "";
    /** Date the order was settled, "" until then. */
    public String HkTime = "";
    public String overdays = "0";
    public String overmoney = "0.00";
    public int IsYQ;

    /** Sets the status and the labels that go with it. */
    public void setStatus(int status) {
        Status = status;
        LoanStatus = status;
        Statusname = status >= 0 && status < NAMES.length ? NAMES[status] : "未知";
        statusname = Statusname;
    }

    /** Statuses 0 to 2 are open: the user cannot sell another phone meanwhile. */
    public boolean isOpen() {
        return Status == APPLYING || Status == AWAITING_LOAN || Status == PENDING_BUY_BACK;
    }
}
