/*
 * Lets a screen receive a successful feedback reply as raw JSON.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface FeedbackView extends BaseView{
    void onFeedbackSucceed(String json);
}
