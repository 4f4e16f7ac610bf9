/*
 * Callbacks HomePresenter makes on the home screen once each reply has been parsed or passed
 * through.
 */
package com.ralvivia.app.ddyh.activity.home.view;

import com.dawei.okmaster.common.HttpRespond;
import com.ralvivia.app.ddyh.bean.PopBean;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.ddyh.bean.UpdateInfo;
import com.ralvivia.app.ddyh.common.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    /**
     * Receives only the titles of the parsed guide list, in server order, and never an empty list.
     */
    void onGetLunBoInfoSucceed(List<String> lunboTitle);

    void onGetBannerSucceed(String data);

    void onGetProductListSucceed(List<ProductModel> productModelList);

    /**
     * Raw reply text; parsing it is left to the implementer.
     */
    void onGetApplyLoanStatus(String json);

    void onCheckedNewVersion(UpdateInfo updateInfo);

    void onCheckedTheLatestMessage(String isnoread);

    void onGetPopInfo(HttpRespond<PopBean> respond);
}
