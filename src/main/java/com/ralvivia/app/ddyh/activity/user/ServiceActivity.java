/*
 * Shows the service contacts from center/member/getlianxi: phone, QQ, WeChat and service hours.
 * A failed reply shows the server's message as a toast.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.presenter.ServicePresenter;
import com.ralvivia.app.ddyh.activity.user.view.ServiceView;
import com.ralvivia.app.ddyh.bean.ServiceBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

/**
 * 联系客服
 */
public class ServiceActivity extends BaseMvpActivity<ServiceView, ServicePresenter> implements ServiceView {

    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_qq)
    TextView mTvQQ;
    @BindView(R.id.tv_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().getServiceInfo("");
    }

    @Override
    protected ServicePresenter setPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        mTvTel.setText(serviceBean.getTel());
        mTvQQ.setText(serviceBean.getQQ());
        mTvWeChat.setText(serviceBean.getWeChat());
        mTvServiceTime.setText(serviceBean.getServiceTime());
    }

    @Override
    public void onGetServiceInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "连接失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
