package com.ralvivia.app.ddyh.bean;

/**
 * The decrypted reply of center/Order/fastbuycheck: status "1" lets the sale go on; otherwise jumps
 * names where to send the user ("1" records, "2" certification) and msg says why. The field names
 * match the JSON keys.
 */
public class CheckStatuesBean {

    private String status;
    private String jumps;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getJumps() {
        return jumps;
    }

    public String getMsg() {
        return msg;
    }
}
