package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

/**
 * The requested parameter type and the raw response are handed over as separate strings.
 */
public interface ChoosePhoneView extends BaseView {
    void onGetMobileParamsSucceed(String type, String response);

    void onGetProductListSucceed(String response);

    void onGetApplyLoanStatus(String response);
}
