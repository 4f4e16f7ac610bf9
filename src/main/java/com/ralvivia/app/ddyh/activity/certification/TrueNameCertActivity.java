package com.ralvivia.app.ddyh.activity.certification;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.certification.presenter.IdCardCertPresenter;
import com.ralvivia.app.ddyh.activity.certification.view.IdCardCertView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;

/**
 * 实名认证: the real name and ID number go to Cert/TrueNameCert; the server checks them. Success
 * shows its message and closes the screen, a failure shows its message and keeps the form.
 */
public class TrueNameCertActivity extends BaseMvpActivity<IdCardCertView, IdCardCertPresenter> implements IdCardCertView {

    EditText mEtTrueName;
    EditText mEtIdNum;
    Button mBtnCommit;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_true_name_cert;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected IdCardCertPresenter setPresenter() {
        return new IdCardCertPresenter();
    }

    public void certCommit() {
        getPresenter().certTrueName(UserManager.getInstance().getToken(),
                mEtTrueName.getText().toString().trim(), mEtIdNum.getText().toString().trim());
    }

    @Override
    public void onTrueNameCertSucceed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTrueNameCertFailed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIdCardCertSucceed(String message) {
        onTrueNameCertSucceed(message);
    }

    @Override
    public void onIdCardCertFailed(String message) {
        onTrueNameCertFailed(message);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
