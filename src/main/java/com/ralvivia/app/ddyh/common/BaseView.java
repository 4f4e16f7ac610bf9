/*
 * Callbacks every presenter-driven view must provide for loading and connection failure.
 */
package com.ralvivia.app.ddyh.common;

public interface BaseView {
    //显示加载进度
    void showLoading();
    //隐藏loading进度
    void hideLoading();
    //网络连接失败
    void onNetworkConnectFailed();
}
