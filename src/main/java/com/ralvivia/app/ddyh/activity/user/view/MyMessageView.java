/*
 * Receives the user's message list as a raw JSON string.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface MyMessageView extends BaseView{

    void onGetMyMessageSucceed(String json);
}
