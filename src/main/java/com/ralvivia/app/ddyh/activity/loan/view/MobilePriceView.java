/*
 * Callbacks a view gets from its presenter. Money, phone protocol and tips arrive as raw strings,
 * and certificates as two parsed lists. The certificate state check yields either a CertState or a
 * failure string.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.common.BaseView;

import java.util.List;

public interface MobilePriceView extends BaseView {

    void onGetMoneySucceed(String response);

    void onGetPhoneProtocolSucceed(String response);

    void onGetTipsInfoSucceed(String response);

    void onGetCertListSucceed(List<CertBean> certBeansFirst, List<CertBean> certBeansSecond);

    void onGetCertStateFailed(String result);

    void onGetCertStateSucceed(CertState certState);
}
