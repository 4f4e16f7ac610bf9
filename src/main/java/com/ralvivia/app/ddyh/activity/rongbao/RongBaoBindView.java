/*
 * Callbacks that receive the raw JSON replies to the card SMS request and the card save.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RongBaoBindView extends BaseView{
    void onSendCode(String data);

    void onSaveBank(String data);
}
