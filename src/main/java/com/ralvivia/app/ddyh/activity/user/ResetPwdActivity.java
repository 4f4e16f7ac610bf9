/*
 * Final step of a password reset. The screen is started with a phone number and an SMS code
 * through getIntent(Context, String, String). The user types the new password twice, and the
 * presenter is asked to reset it. The done button is enabled once both fields hold at least six
 * characters. Pressing it sends the request only if the two texts match. The presenter reports
 * back through onResetPwdSucceed, onResetPwdFailed or onNetworkConnectFailed.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.presenter.ResetPwdPresenter;
import com.ralvivia.app.ddyh.activity.user.view.ResetPwdView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView, TextWatcher {

    private static final String EXTRA_PHONE = "phone_num";
    private static final String EXTRA_SMS_CODE = "sms_code";
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    private String mSmsCode;
    private String mPhone;

    /**
     * Static builder for the launch intent. It overloads rather than overrides
     * Activity.getIntent(), which initData uses to read the extras back.
     */
    public static Intent getIntent(Context context, String phone, String smsCode) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_SMS_CODE, smsCode);
        return intent;
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        mEtPwd.addTextChangedListener(this);
        mEtPwdConfirm.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        mSmsCode = getIntent().getStringExtra(EXTRA_SMS_CODE);
        mPhone = getIntent().getStringExtra(EXTRA_PHONE);

        // A launch without an SMS code closes the screen. finish() does not return from this
        // method, so the status bar call below still runs.
        if (TextUtils.isEmpty(mSmsCode)) {
            Toast.makeText(this, "非法启动", Toast.LENGTH_SHORT).show();
            finish();
        }

        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @OnClick(R.id.btn_done)
    public void resetPassword() {
        if (checkPwd()) {
            // Only the first field's text is sent, with the phone and code taken from the intent.
            // mPhone is null if that extra was absent.
            getPresenter().resetPwd(mPhone, mEtPwd.getText().toString(), mSmsCode);
        } else {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkPwd() {
        // The texts are compared as typed, as the first one is sent.
        return mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString());
    }

    private void changeBtnState() {
        // Example: "abc123" and "abc12" keep the button disabled. Two 6-character texts enable it
        // even when they differ, and the mismatch is then caught on click.
        if (mEtPwd.length() >= 6 && mEtPwdConfirm.length() >= 6) {
            mBtnDone.setEnabled(true);
        } else {
            mBtnDone.setEnabled(false);
        }
    }

    @Override
    protected ResetPwdPresenter setPresenter() {
        return new ResetPwdPresenter();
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

    @Override
    public void onResetPwdSucceed(String successMsg) {
        // Confirming closes this screen; cancel does nothing.
        new CustomDialog.Builder(this).setTitle("重置成功").setContent(successMsg)
                .setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog d) {
                finish();
            }

            @Override
            public void onCancel(Dialog d) {

            }
        }).build().show();
    }

    @Override
    public void onResetPwdFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

        getDialog().show();
    }

    @Override
    public void hideLoading() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();

            }
        }, 100);

    }

    @Override
    public void onNetworkConnectFailed() {
        // Hides the loading dialog first. The screen stays open after the toast.
        hideLoading();
        Toast.makeText(this, "连接网络失败", Toast.LENGTH_SHORT).show();
    }
}
