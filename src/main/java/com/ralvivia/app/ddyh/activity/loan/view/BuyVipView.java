/*
 * Callbacks through which a presenter hands raw response strings for loan money info, loan time
 * and the service protocol to a view.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface BuyVipView extends BaseView {

    void onGetLoanMoneyInfoSucceed(String response);

    void onGetLoanTimeSucceed(String response);

    void onGetUserServiceProtocolSucceed(String response);
}
