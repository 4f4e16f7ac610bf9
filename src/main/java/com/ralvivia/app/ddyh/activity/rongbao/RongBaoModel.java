/*
 * Holds the data of the payment bank-list reply: the order being paid and the card agreements the
 * user can pay with. RongBaoPayActivity fills it with Gson from the reply's "data" text. It shows
 * OrderBean's OrderAmount and hands the AgreeListBean list to its card adapter. The class has only
 * plain getters and setters and checks or defaults nothing, so any key missing from the reply
 * stays null. Gson matches reply keys to field names as written, so the capitalised names such as
 * ID and OrderAmount are what make the parse find their values.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import java.util.List;

public class RongBaoModel {


    /**
     * RongBaoPayActivity reads OrderAmount from this object for its amount text. That text is
     * later passed to RongBaoCodeActivity as money.
     */
    private OrderBean order;
    /**
     * A null or empty list switches RongBaoPayActivity to its sign-up state. Otherwise the items
     * are copied into the adapter's list.
     */
    private List<AgreeListBean> agreeList;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<AgreeListBean> getAgreeList() {
        return agreeList;
    }

    public void setAgreeList(List<AgreeListBean> agreeList) {
        this.agreeList = agreeList;
    }

    /**
     * The order part of the reply. Only OrderAmount is read by the shown screens; the other fields
     * are carried along unused.
     */
    public static class OrderBean {
        private String ID;
        private String UserID;
        private String LevelID;
        private String OrderSn;
        /**
         * Kept as text and shown exactly as received, with no number parsing or formatting.
         */
        private String OrderAmount;
        private String OrderTime;
        private String Status;
        private String PayType;
        /**
         * Object fields take whatever JSON value arrives. Gson gives a String, Double, map, list
         * or null for them, so callers must check the type before use.
         */
        private Object Batch;
        private Object PayTime;
        private String IsDel;
        private Object OperatorID;
        private Object UpdateTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getLevelID() {
            return LevelID;
        }

        public void setLevelID(String LevelID) {
            this.LevelID = LevelID;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public void setOrderSn(String orderSn) {
            this.OrderSn = orderSn;
        }

        public String getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(String OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public Object getBatch() {
            return Batch;
        }

        public void setBatch(Object Batch) {
            this.Batch = Batch;
        }

        public Object getPayTime() {
            return PayTime;
        }

        public void setPayTime(Object PayTime) {
            this.PayTime = PayTime;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public Object getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(Object OperatorID) {
            this.OperatorID = OperatorID;
        }

        public Object getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(Object UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }

    /**
     * One card agreement the user may pay with. The row picked in the adapter supplies getID() as
     * the aid of the payment.
     */
    public static class AgreeListBean {
        private String ID;
        private String UserID;
        private String RealName;
        private String CardID;
        private String BankCode;
        private String Mobile;
        private String AgreeNo;
        /**
         * Addtime is an Object while UpdateTime is a String, so only Addtime can hold a nested
         * object or array without failing the parse.
         */
        private Object Addtime;
        private String Status;
        private String IsDel;
        private String UpdateTime;

        /**
         * This value goes to RongBaoCodeActivity as aid and is then sent as "aid" in both the
         * pre-pay and the pay request.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public String getBankCode() {
            return BankCode;
        }

        public void setBankCode(String BankCode) {
            this.BankCode = BankCode;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getAgreeNo() {
            return AgreeNo;
        }

        public void setAgreeNo(String AgreeNo) {
            this.AgreeNo = AgreeNo;
        }

        public Object getAddtime() {
            return Addtime;
        }

        public void setAddtime(Object Addtime) {
            this.Addtime = Addtime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
