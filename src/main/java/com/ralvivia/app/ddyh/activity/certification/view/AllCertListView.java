package com.ralvivia.app.ddyh.activity.certification.view;

import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.common.BaseView;

import java.util.List;

/**
 * 认证中心
 */
public interface AllCertListView extends BaseView {

    void onGetCertListSucceed(List<CertBean> certedList, List<CertBean> uncertList);

    void onGetCertListFailed(String message);

    void onGetCertStateSucceed(CertState state);

    void onGetCertStateFailed(String message);

    void onGetMobileCertUrlSucceed(String url);

    void onGetAliPayCertUrlSucceed(String url);

    void onAddTaoBaoInfoSucceed(String message);

    void onAddTaoBaoInfoFailed(String message);

    void onAddAliPayInfoSucceed(String message);

    void onAddAliPayInfoFailed(String message);
}
