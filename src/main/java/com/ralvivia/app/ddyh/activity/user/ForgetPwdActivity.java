/*
 * First step of password recovery: the user enters a phone number and an SMS code, and the screen
 * then moves to ResetPwdActivity with both. Requesting a code opens a PicCodeDialog for that
 * phone. When the dialog reports success, a 60-second countdown disables the send-code label and
 * updates it once a second through CountdownHandler. Both edit fields share this activity as their
 * TextWatcher, so the next button stays enabled only while the lengths allow it.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.presenter.ForgetPwdPresenter;
import com.ralvivia.app.ddyh.activity.user.view.ForgetPwdView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.widget.PicCodeDialog;

import java.lang.ref.WeakReference;

/**
 * 忘记密码界面
 */
public class ForgetPwdActivity extends
        BaseMvpActivity<ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdView, TextWatcher {

    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;

    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Captured from the fields when the next button is tapped and passed on to ResetPwdActivity.
     */
    private String mSmsCode;
    private String mPhone;
    /**
     * Created in initData; startCountTime depends on it already existing.
     */
    private CountdownHandler mCountdownHandler;
    /**
     * The send-code label as it was before the countdown, restored by stopCountTime.
     */
    String displayText;

    @Override
    protected void initView() {
        // Both fields use the same watcher, so a change in either one re-evaluates the next
        // button.
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.tv_get_sms_code)
    public void getSmsCode() {
        // Only the length is checked: any 11 characters open the dialog.
        if (mEtPhone.length() == 11) {
            new PicCodeDialog.Builder(ForgetPwdActivity.this)
                    .setListener(new PicCodeDialog.OnSendSmsSuccessListener() {

                        @Override
                        public void onSuccess(Dialog dialog) {
                            startCountTime();
                        }
                    })
                    .setType(1)
                    .setPhoneNum(mEtPhone.getText().toString())
                    .build()
                    .show();
        } else {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_next)
    public void validCode() {
        // The values are re-read at tap time rather than taken from the watcher.
        mSmsCode = mEtSmsCode.getText().toString();
        mPhone = mEtPhone.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone toast appears.
        if (TextUtils.isEmpty(mPhone)) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mSmsCode)) {
            Toast.makeText(this, "请填写短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is not verified here; it is passed on with the phone for the next screen.
        startActivity(ResetPwdActivity.getIntent(ForgetPwdActivity.this, mPhone, mSmsCode));
    }

    @Override
    protected ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    public void onSmsCodeValidSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
        // Uses mPhone and mSmsCode as set by the last validCode call.
        startActivity(ResetPwdActivity.getIntent(ForgetPwdActivity.this, mPhone, mSmsCode));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void changeBtnState() {
        // 验证码至少4位且手机号为11位时才可点击下一步
        if (mEtSmsCode.length() >= 4 && mEtPhone.length() == 11) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void onSmsCodeValidFailed(String message) {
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
        // Single-button dialog whose confirm finishes the activity; no retry is offered.
        new CustomDialog.Builder(this)
                .setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show();
    }

    public void startCountTime() {
        mTvGetSmsCode.setEnabled(false);
        // Saved before displayTimeInfo overwrites the text, so stopCountTime can put back the
        // original label.
        displayText =  mTvGetSmsCode.getText().toString();
        // Reset on every start, so a new request counts from 60 even after an earlier run ended at
        // 0.
        time = 60;
        // Shows "60s" right away; the first handler tick follows one second later.
        displayTimeInfo();
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Seconds left in the countdown; displayTimeInfo shows the value first and then decrements it.
     */
    int time = 60;

    /**
     * Trace: start shows 60s and leaves time at 59, and each tick shows the value and then
     * decrements it. After "1s" is shown, time becomes 0, so the next tick calls stopCountTime,
     * about 60 seconds after the start.
     */
    public void displayTimeInfo() {
        mTvGetSmsCode.setText(time + "s");
        time--;

    }

    public boolean isCountFinish() {
        // Uses <= rather than ==, so the countdown also ends if time ever drops below zero.
        return time <= 0;
    }

    public void stopCountTime() {
        mTvGetSmsCode.setEnabled(true);
        mTvGetSmsCode.setText(displayText);

    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive; once the activity is collected, ticks stop silently.
     */
    private static class CountdownHandler extends Handler {

        private WeakReference<ForgetPwdActivity> mWeakReference;

        public CountdownHandler(ForgetPwdActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgetPwdActivity activity = mWeakReference.get();
            if (activity != null) {
                if (!activity.isCountFinish()) {
                    activity.displayTimeInfo();
                    // Re-posts itself each second, and the chain ends only when the count is
                    // finished.
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountTime();
                }
            }
        }
    }
}
