/*
 * Receives service details as a parsed ServiceBean on success, or a message on failure.
 */
package com.ralvivia.app.ddyh.activity.user.view;

import com.ralvivia.app.ddyh.bean.ServiceBean;
import com.ralvivia.app.ddyh.common.BaseView;

public interface ServiceView extends BaseView{
    void onGetServiceInfoSucceed(ServiceBean serviceBean);
    void onGetServiceInfoFailed(String message);
}
