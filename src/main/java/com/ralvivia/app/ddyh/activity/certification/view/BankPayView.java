package com.ralvivia.app.ddyh.activity.certification.view;

import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseView;

/**
 * 银行卡支付
 */
public interface BankPayView extends BaseView {

    void onGetMemberInfoSucceed(UserInfo data);

    void onGetMyBankCardInfoSucceed(BankCardInfo data);

    void onCommitBankPaySucceed(String data, String message);

    void onCommitBankPayFailed(String message);

    /** status: 1 pending, 2 failed or closed, 3 paid. */
    void onGetPayStatusSuccess(int status, String message);

    void onGetPayStatusFailed(String message);
}
