/*
 * Screen callbacks reporting a password reset's success or failure message.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface ResetPwdView extends BaseView{
    void onResetPwdSucceed(String message);
    void onResetPwdFailed(String message);
}
