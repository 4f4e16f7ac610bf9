/*
 * Receives the raw response strings of RepaymentPresenter's four requests: money info, payment
 * types, pay account and the payment itself.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RepaymentView extends BaseView {

    void onGetLoanMoneyInfoSucceed(String response);

    void onGetPaymentTypeSucceed(String response);

    void onGetPayAccountSucceed(String response);

    void onBackMoneySucceed(String response);
}
