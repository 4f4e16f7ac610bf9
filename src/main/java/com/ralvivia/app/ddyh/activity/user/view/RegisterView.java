package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

/**
 * View callbacks for registration and for the user protocol page.
 */
public interface RegisterView extends BaseView{
    void showRegisterSucceed();
    void showRegisterFailed(String message);
    void onGetUserProtocolSucceed(String json);
}
