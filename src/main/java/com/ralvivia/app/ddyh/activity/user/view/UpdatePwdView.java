/*
 * UpdatePwdPresenter calls one of these with the reply's message, then hideLoading.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface UpdatePwdView extends BaseView{
    void onChangePwdSucceed(String message);
    void onChangePwdFailed(String message);
}
