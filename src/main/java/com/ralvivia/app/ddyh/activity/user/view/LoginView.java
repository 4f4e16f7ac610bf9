/*
 * Screen callbacks showing a login's success or failure message.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface LoginView extends BaseView{
    void showLoginSuccess(String message);
    void showLoginFailed(String message);
}
