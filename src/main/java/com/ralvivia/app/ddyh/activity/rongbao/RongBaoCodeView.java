/*
 * Callbacks that receive the raw JSON replies to the code resend, pre-pay and pay requests.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RongBaoCodeView extends BaseView{

    void onSendCode(String data);
    void onPrepareFinish(String data);
    void onPayFinish(String data);
}
