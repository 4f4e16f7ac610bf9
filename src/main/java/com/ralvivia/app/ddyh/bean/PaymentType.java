package com.ralvivia.app.ddyh.bean;

/**
 * One repayment type of center/Order/hkpaystype: paytype "1" Alipay, "2" WeChat (transfer),
 * "3" RongBao card; name is shown in the chooser.
 */
public class PaymentType {

    private String paytype;
    private String name;

    public String getPaytype() {
        return paytype;
    }

    public String getName() {
        return name;
    }
}
