/*
 * Login screen that enables its login button only when the input lengths pass, hands the entered
 * text to LoginPresenter, and reports the outcome through the LoginView callbacks. On success it
 * sends a local "login_succeed" broadcast and finishes. The eye icon switches the password field
 * between masked and plain text.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.presenter.LoginPresenter;
import com.ralvivia.app.ddyh.activity.user.view.LoginView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, TextWatcher {

    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_toggle_pwd_display)
    ImageView mIvTogglePwdDisplay;
    /**
     * True while the password is masked. togglePwdDisplay flips it together with the icon and the
     * transformation, so the first tap shows the text.
     */
    private boolean isPwdHide = true;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Both fields share this activity as their watcher, so an edit in either one reruns
        // setLoginBtnState.
        mEtPwd.addTextChangedListener(this);
        mEtUser.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"),true);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The raw text goes to the presenter without further checks; only the button's enabled
        // state, set from checkUserInput, gates this call.
        getPresenter().doLogin(mEtUser.getText().toString(), mEtPwd.getText().toString());
    }

    public void register(View v) {
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }

    public void forgetPwd(View v) {
        Intent intent = new Intent(this,ForgetPwdActivity.class);
        startActivity(intent);
    }

    public boolean checkUserInput() {
        // Only lengths are checked. A user value of 11 characters with a 6-character password
        // passes; 10 or 12 user characters, or a 5-character password, fails.
        return (mEtUser.length() == 11 && mEtPwd.length() >= 6);
    }

    public void setLoginBtnState() {
        if (checkUserInput())
            mBtnLogin.setEnabled(true);
        else
            mBtnLogin.setEnabled(false);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // The Handler binds to the calling thread's looper, so the dialog is hidden 100 ms after
        // this call rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().hide();
            }
        },100);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "连接失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        //广播登录成功
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("login_succeed"));

        // Finishing comes after the broadcast, so listeners are notified before this screen
        // closes.
        finish();
    }

    @Override
    public void showLoginFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change in either field; the before and after hooks are left empty.
        setLoginBtnState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.iv_toggle_pwd_display)
    public void togglePwdDisplay(){
        // Changing the transformation method resets the cursor, so both branches put the selection
        // back at the end of the text.
        if (isPwdHide) {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());//设置光标在文本尾
            isPwdHide = false;
        }else {
            mIvTogglePwdDisplay.setImageResource(R.drawable.ic_eye_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPwd.setSelection(mEtPwd.getText().toString().length());//设置光标在文本尾
            isPwdHide = true;
        }
    }
}
