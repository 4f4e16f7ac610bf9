package com.ralvivia.app.ddyh.bean;

/**
 * One value of a phone parameter (condition, colour, capacity, network type or channel), as
 * center/member/getparams lists them.
 */
public class ProductParamsBean {

    private String Name;

    public String getName() {
        return Name;
    }
}
