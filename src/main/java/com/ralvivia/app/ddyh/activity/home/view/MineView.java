/*
 * Callbacks for the profile request: either a parsed UserInfo or the server's message.
 */
package com.ralvivia.app.ddyh.activity.home.view;

import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseView;

public interface MineView extends BaseView {
    void onGetUserInfoSucceed(UserInfo userInfo);
    void onGetUserInfoFailed(String msg);
}
