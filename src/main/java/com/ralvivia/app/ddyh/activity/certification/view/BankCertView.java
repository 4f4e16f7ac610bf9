package com.ralvivia.app.ddyh.activity.certification.view;

import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.Province;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseView;

import java.util.List;

/**
 * 银行卡认证
 */
public interface BankCertView extends BaseView {

    void onGetProvinceAreaSucceed(List<Province> data);

    void onGetMemberInfoSucceed(UserInfo data);

    void onCommitBankCertSucceed(String data, String message);

    /** The raw reply of the SMS code request. */
    void getMobileCodeSuccess(String data);

    void onCommitBankCertFailed(String message);

    void onGetMyBankCardInfoSucceed(BankCardInfo data);
}
