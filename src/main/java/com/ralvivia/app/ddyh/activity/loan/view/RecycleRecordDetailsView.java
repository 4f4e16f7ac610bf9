/*
 * Callbacks delivering raw strings to a record details view for cancelling a loan, the phone
 * protocol content, the order and a popup request.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RecycleRecordDetailsView extends BaseView {

    void onCancelLoanSucceed(String response);

    void onGetPhoneProtocolSucceed(String content);

    void onGetOrderSuccess(String response);

    void onGetPopuFinish(String response);
}
