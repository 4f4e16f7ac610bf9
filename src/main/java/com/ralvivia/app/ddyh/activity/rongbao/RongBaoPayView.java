/*
 * Callbacks that hand raw server response strings to the payment screen.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RongBaoPayView extends BaseView {
    /*获取银行列表*/
    void onGetBankList(String data);

    void onPrepareFinish(String data);
}
