/*
 * Receives UndoPresenter's two raw responses: application details and tips information.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface UndoView extends BaseView {

    void onGetMyApplyLoanSucceed(String response);

    void onGetTipsInfoSucceed(String response);
}
