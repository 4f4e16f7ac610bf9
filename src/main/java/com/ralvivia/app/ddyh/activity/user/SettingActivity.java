/*
 * Settings: "关于我们" loads single page 2 and "版本说明" single page 20 through SettingPresenter,
 * and each page's contents open in MyWebViewActivity. A failed reply shows its message as a toast.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.widget.Toast;

import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.presenter.SettingPresenter;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected SettingPresenter setPresenter() {
        return new SettingPresenter();
    }

    @OnClick(R.id.ll_about_us)
    public void aboutUs() {
        getPresenter().getAboutUsInfo();
    }

    @OnClick(R.id.ll_version_desc)
    public void versionDesc() {
        getPresenter().getVersionDesc();
    }

    @Override
    public void onGetAboutUsInfoSucceed(String contents) {
        startActivity(MyWebViewActivity.getIntent(this, "关于我们", contents));
    }

    @Override
    public void onGetAboutUsInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetVersionDescSucceed(String contents) {
        startActivity(MyWebViewActivity.getIntent(this, "版本说明", contents));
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
