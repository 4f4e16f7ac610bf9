/*
 * UserInfoPresenter sends a decrypted UserInfo or a failure message after a fetch, and the
 * unparsed reply after an update.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseView;

public interface UserInfoView extends BaseView{
    void onGetUserInfoSucceed(UserInfo userInfo);
    void onGetUserInfoFailed(String message);
    void onUpdateHeadSucceed(String headUrl);
    void onUpdateHeadFailed(String message);

    void onUpdateFinish(String json);
}
