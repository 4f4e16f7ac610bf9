/*
 * Receives one message's details as a string once loading succeeds.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface MessageDetailsView extends BaseView {
    void onGetMessageDetailsSucceed(String detail);
}
