package com.ralvivia.app.ddyh.activity.certification.view;

import com.ralvivia.app.ddyh.common.BaseView;

/**
 * 实名认证、身份证认证
 */
public interface IdCardCertView extends BaseView {

    void onTrueNameCertSucceed(String message);

    void onTrueNameCertFailed(String message);

    void onIdCardCertSucceed(String message);

    void onIdCardCertFailed(String message);
}
