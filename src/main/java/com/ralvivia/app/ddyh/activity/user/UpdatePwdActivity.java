/*
 * Changes the password: old, new and confirmation. A confirmation that differs from the new
 * password is refused here; otherwise UpdatePwdPresenter sends both (center/member/password). On
 * success the server's message is toasted and the screen closes; on failure its message is
 * toasted.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.graphics.Color;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.presenter.UpdatePwdPresenter;
import com.ralvivia.app.ddyh.activity.user.view.UpdatePwdView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdView, UpdatePwdPresenter> implements UpdatePwdView {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected UpdatePwdPresenter setPresenter() {
        return new UpdatePwdPresenter();
    }

    @OnClick(R.id.btn_done)
    public void changePwd() {
        if (!mEtNewPwd.getText().toString().equals(mEtPwdConfirm.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().changePwd("", mEtOldPwd.getText().toString(), mEtNewPwd.getText().toString());
    }

    @Override
    public void onChangePwdSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onChangePwdFailed(String message) {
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
