/*
 * Callbacks that receive the raw JSON replies to the code resend, pre-pay and pay requests.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RongBaoCodeView extends BaseView{

    void onSendCode(String s);
    void onPrepareFinish(String s);
    void onPayFinish(String s);
}
