/*
 * Callbacks through which the presenter delivers the server's message after an SMS code request
 * succeeds or fails.
 */
package com.ralvivia.app.ddyh.widget.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface SendSmsView extends BaseView {

    void onSendSmsCodeSucceed(String message);

    void onSendSmsCodeFailed(String message);
}
