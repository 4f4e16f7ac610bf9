/*
 * Screen callbacks reporting whether an SMS code check succeeded or failed.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface ForgetPwdView extends BaseView{
    void onSmsCodeValidSucceed(String message);
    void onSmsCodeValidFailed(String message);
}
