package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

/**
 * order_uuid and price are handed over as separate strings, not the raw response.
 */
public interface ChoosePhoneView extends BaseView {
    void onGetMobileParamsSucceed(String order_uuid,String price);

    void onGetProductListSucceed(String s);

    void onGetApplyLoanStatus(String s);
}
