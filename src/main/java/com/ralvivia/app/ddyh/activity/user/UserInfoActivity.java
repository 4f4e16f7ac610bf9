/*
 * The profile: onCreate loads center/member/info (decrypted into UserInfo) and fills the phone,
 * nickname, real name, sex and birth date (yyyy-MM-dd). Saving sends them with the current head
 * image through UserInfoPresenter.updateUserIndo (center/member/modify); a reply with result 1
 * toasts its message and closes the screen, any other shows its message.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.presenter.UserInfoPresenter;
import com.ralvivia.app.ddyh.activity.user.view.UserInfoView;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.et_true_name)
    EditText mEtTrueName;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.et_birth_date)
    EditText mEtBirthDate;

    /**
     * The head image is sent back unchanged with every save; updateUserIndo needs it non-null.
     */
    private String mHeadImg = "";

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_user_info;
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
        getPresenter().getUserInfo("");
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter();
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // Sex: 1 male, 2 female.
        String sex = mRbFemale.isChecked() ? "2" : mRbMale.isChecked() ? "1" : "0";
        getPresenter().updateUserIndo(mEtNickName.getText().toString(), mHeadImg,
                mEtTrueName.getText().toString(), sex, mEtBirthDate.getText().toString());
    }

    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        mTvMobile.setText(userInfo.getMobile());
        mEtNickName.setText(userInfo.getNickName());
        mEtTrueName.setText(userInfo.getTrueName());
        mRbMale.setChecked(userInfo.getSex() == 1);
        mRbFemale.setChecked(userInfo.getSex() == 2);
        mEtBirthDate.setText(userInfo.getBorthDate());
        mHeadImg = userInfo.getHeadImg() == null ? "" : userInfo.getHeadImg();
    }

    @Override
    public void onGetUserInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateHeadSucceed(String headUrl) {
        mHeadImg = headUrl;
    }

    @Override
    public void onUpdateHeadFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFinish(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            if (jsonObject.optInt("result") == 1) {
                finish();
            }
        } catch (JSONException e) {

        }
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
