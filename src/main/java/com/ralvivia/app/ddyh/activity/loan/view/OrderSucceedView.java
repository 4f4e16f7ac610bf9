/*
 * Receives the result of the loan application status check: a failure string, or a message
 * together with the parsed ApplyLoanStatus on success.
 */
package com.ralvivia.app.ddyh.activity.loan.view;

import com.ralvivia.app.ddyh.bean.ApplyLoanStatus;
import com.ralvivia.app.ddyh.common.BaseView;

public interface OrderSucceedView extends BaseView {

    void onGetApplyLoanStatusFailed(String result);

    void onGetApplyLoanStatusSucceed(String message, ApplyLoanStatus applyLoanStatus);
}
