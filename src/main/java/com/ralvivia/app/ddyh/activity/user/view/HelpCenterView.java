/*
 * Receives the FAQ list and one FAQ's detail, each as raw JSON.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.common.BaseView;

public interface HelpCenterView extends BaseView{

    void onGetFAQFinish(String json);
    void onGetFAQDetailFinish(String json);
}
