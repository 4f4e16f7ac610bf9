/*
 * Holds one message as four String fields and an int Status, each behind a plain getter and
 * setter. It is Serializable, and since every field is a String or an int, default Java
 * serialization can write them all.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class MyMessage implements Serializable {

    private String ID;
    private String Contents;
    private String Title;
    private String SendTime;
    /**
     * The only non-String field; it reads as 0 until set.
     */
    private int Status;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
