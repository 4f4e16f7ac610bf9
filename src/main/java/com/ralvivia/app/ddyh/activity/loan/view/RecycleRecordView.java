/*
 * Callbacks delivering raw response strings for the loan record list, a popup and tips
 * information.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface RecycleRecordView extends BaseView {
    void onGetLoanRecordsSucceed(String response);

    void onGetPopuFinish(String response);

    void onGetTipsInfoSucceed(String response);
}
