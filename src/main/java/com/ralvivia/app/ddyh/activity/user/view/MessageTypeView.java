/*
 * Receives the message types as a raw JSON string on success.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface MessageTypeView extends BaseView{
    void onGetTypeSucceed(String json);
}
