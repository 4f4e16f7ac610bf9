/*
 * Holds a status code, an application ID and a QQ value with plain accessors; QQ is typed Object,
 * so it may hold any value or null.
 */
package com.ralvivia.app.ddyh.bean;

public class ApplyLoanStatus {

    private int Status;
    private int ApplyID;
    private Object QQ;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getApplyID() {
        return ApplyID;
    }

    public void setApplyID(int ApplyID) {
        this.ApplyID = ApplyID;
    }

    public Object getQQ() {
        return QQ;
    }

    public void setQQ(Object QQ) {
        this.QQ = QQ;
    }
}
