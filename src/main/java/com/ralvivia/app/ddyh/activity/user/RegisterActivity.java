/*
 * Registration screen: the user enters a phone number, a password and an SMS code, and ticks the
 * protocol box. The register button is enabled only while isUserInputDataIsValid holds. Requesting
 * a code goes through a picture-code dialog; when it reports success, a 60-second countdown driven
 * by CountdownHandler disables the get-code label until it ends. Register and protocol taps go to
 * the presenter, which answers through the RegisterView callbacks: success toasts and closes the
 * screen, the protocol reply opens a web view, and failures show a toast or a dialog.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.presenter.RegisterPresenter;
import com.ralvivia.app.ddyh.activity.user.view.RegisterView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.widget.PicCodeDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView, TextWatcher {

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_reg)
    Button mBtnReg;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.cb_xieyi)
    CheckBox mCbUserProtocol;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    /**
     * True while the password is masked. toggleState flips it together with the icon and the
     * transformation method.
     */
    private boolean isPwdHide = true;
    private CountdownHandler mCountdownHandler;
    /**
     * Seconds left in the countdown, read and decremented by displayCountDownInfo. stopCountDown
     * resets it to 60 for the next request.
     */
    int mCountDownTime = 60;
    /**
     * Label of the get-code view, saved when the countdown starts so stopCountDown can put it
     * back.
     */
    String mCountDownDisplayText;


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a phone field of exactly 11 characters opens the dialog. The length is
                // counted in characters and not checked for digits.
                if (mEtPhone.length() == 11) {
                    new PicCodeDialog.Builder(RegisterActivity.this)
                            .setPhoneNum(mEtPhone.getText().toString())
                            .setListener(new PicCodeDialog.OnSendSmsSuccessListener() {
                                @Override
                                public void onSuccess(Dialog dialog) {
                                    // The countdown starts only after the dialog reports that the
                                    // SMS was sent.
                                    startCountDown();
                                }
                            }).setType(2).build().show();
                } else {
                    Toast.makeText(RegisterActivity.this, "手机号长度不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This activity is the single watcher for all three fields, so each keystroke in any of
        // them recomputes the register button state through onTextChanged.
        mEtPwd.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtSmsCode.addTextChangedListener(this);
        mCbUserProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setRegBtnState();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);

        // The handler must exist before startCountDown runs, because that method sends it the
        // first tick.
        mCountdownHandler = new CountdownHandler(this);
    }

    @OnClick(R.id.btn_reg)
    public void register() {
        // Sends the raw field texts. This method does not itself recheck isUserInputDataIsValid.
        getPresenter().register(mEtPhone.getText().toString(), mEtPwd.getText().toString(),
                mEtSmsCode.getText().toString());
    }

    @OnClick(R.id.tv_user_protocol)
    public void getUserProtocol() {
        getPresenter().getUserProtocol();
    }

    private void setRegBtnState() {
        if (isUserInputDataIsValid()) {
            mBtnReg.setEnabled(true);
        } else {
            mBtnReg.setEnabled(false);
        }
    }

    public boolean isUserInputDataIsValid() {
        // Example: an 11-character phone, a 6-character password and a 4-character code with the
        // box ticked give true. A 5-character password or an unticked box gives false.
        return mEtPwd.length() >= 6 && mEtPhone.length() == 11
                && mEtSmsCode.length() >= 4 && mCbUserProtocol.isChecked();
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void showRegisterSucceed() {
        Toast.makeText(this, "注册成功,现在登录吧", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showRegisterFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserProtocolSucceed(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("result") == 1) {
                String dataMessage = jsonObject.optString("data");
                // "data" holds a JSON object as a string and is parsed once for Title and once for
                // Contents. A malformed string throws JSONException, which is caught below, and
                // nothing opens.
                startActivity(MyWebViewActivity.getIntent(RegisterActivity.this, new JSONObject(dataMessage).optString("Title"), new JSONObject(dataMessage).optString("Contents")));
            } else {
                ToastUtils.showShort(RegisterActivity.this, jsonObject.optString("message"));
            }

        } catch (JSONException e) {

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setRegBtnState();
    }

    @Override
    public void onNetworkConnectFailed() {
        // The loading dialog is cleared before the failure dialog appears. Confirming only
        // dismisses, so the user stays on this screen.
        hideLoading();
        new CustomDialog.Builder(this).setTitle("请求失败").setContent("网络连接失败")
                .setSingleBtn(true).setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog d) {
                d.dismiss();
            }

            @Override
            public void onCancel(Dialog d) {

            }
        }).build().show();
    }

    public void toggleState(View view) {

        if (isPwdHide) {
            mIvEye.setImageResource(R.drawable.ic_eye);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Switching the transformation method can move the cursor, so both branches put it
            // back at the end of the text.
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = false;
        } else {
            mIvEye.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());
            isPwdHide = true;
        }
    }

    /**
     * Trace: the start shows "60s" and leaves 59. Each later second shows 59s down to 1s. The tick
     * after "1s" finds 0 left and calls stopCountDown, about 60 seconds after the start. Disabling
     * the label first means it cannot be tapped to start a second countdown.
     */
    public void startCountDown() {
        mTvGetCode.setEnabled(false);
        // Read before displayCountDownInfo overwrites the label text.
        mCountDownDisplayText = mTvGetCode.getText().toString();
        displayCountDownInfo();
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayCountDownInfo() {
        // Shows the current value and then decrements it, so the number shown is one more than the
        // time left.
        mTvGetCode.setText(mCountDownTime + "s");
        mCountDownTime--;
    }

    public boolean isCountDownFinished() {
        // Also true for negative values, so the loop stops even if the count has gone below zero.
        return mCountDownTime <= 0;
    }

    public void stopCountDown() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(mCountDownDisplayText);
        mCountDownTime = 60;
    }

    // Ticks the SMS code countdown once per second without leaking the activity
    private static class CountdownHandler extends Handler {
        private WeakReference<RegisterActivity> mWeakReference;

        public CountdownHandler(RegisterActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterActivity activity = mWeakReference.get();
            // Once the activity has been collected, a tick neither updates views nor reschedules,
            // so the loop ends.
            if (activity != null) {
                if (!activity.isCountDownFinished()) {
                    activity.displayCountDownInfo();
                    // A tick schedules the next one only while time remains. The final tick calls
                    // stopCountDown instead.
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountDown();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Delays dismissal by 100 ms on the calling thread's looper, the same way the message list
        // screen does.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();

            }
        }, 100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
