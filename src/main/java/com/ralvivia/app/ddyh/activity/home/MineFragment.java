package com.ralvivia.app.ddyh.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.base.BaseFragment;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.home.presenter.MinePresenter;
import com.ralvivia.app.ddyh.activity.home.view.MineView;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.user.FeedbackActivity;
import com.ralvivia.app.ddyh.activity.user.HelpCenterActivity;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;
import com.ralvivia.app.ddyh.activity.user.MessageTypeActivity;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;
import com.ralvivia.app.ddyh.activity.user.SettingActivity;
import com.ralvivia.app.ddyh.activity.user.UpdatePwdActivity;
import com.ralvivia.app.ddyh.activity.user.UserInfoActivity;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.config.UserManager;

/**
 * Mine tab: a header with the user's info (from MinePresenter.getUserInfo) when logged in, or the
 * way to log in otherwise, then the rows to the user-centre screens in mLlRows. It loads again on
 * the local "login_succeed" broadcast LoginActivity sends and each time the tab is resumed, so a
 * profile saved elsewhere shows on return.
 */
public class MineFragment extends BaseFragment implements MineView {
    @BindView(R.id.iv_mine_head)
    ImageView mIvHead;
    @BindView(R.id.tv_mine_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_mine_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_mine_login)
    TextView mTvLogin;
    @BindView(R.id.pb_mine_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.ll_rows)
    LinearLayout mLlRows;

    private MinePresenter mMinePresenter;
    private Unbinder mUnbinder;
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    };

    /**
     * Opens the screen of a tapped row in mLlRows; the rows of the user's own data ask for a login
     * first, as the Home tab's message icon does.
     */
    private final View.OnClickListener mRowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Class<?> screen;
            boolean needsLogin = true;
            switch (v.getId()) {
                case R.id.tv_mine_message:
                    screen = MessageTypeActivity.class;
                    break;
                case R.id.tv_mine_records:
                    screen = RecycleRecordActivity.class;
                    break;
                case R.id.tv_mine_cert:
                    screen = RenZhengActivity.class;
                    break;
                case R.id.tv_mine_user_info:
                    screen = UserInfoActivity.class;
                    break;
                case R.id.tv_mine_update_pwd:
                    screen = UpdatePwdActivity.class;
                    break;
                case R.id.tv_mine_feedback:
                    screen = FeedbackActivity.class;
                    break;
                case R.id.tv_mine_help:
                    screen = HelpCenterActivity.class;
                    needsLogin = false;
                    break;
                case R.id.tv_mine_service:
                    screen = ServiceActivity.class;
                    needsLogin = false;
                    break;
                case R.id.tv_mine_setting:
                    screen = SettingActivity.class;
                    needsLogin = false;
                    break;
                default:
                    return;
            }
            if (needsLogin && !UserManager.getInstance().isLogin()) {
                Global.showLoginTipsDialog(getActivity());
            } else {
                startActivity(new Intent(getActivity(), screen));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initView() {
        mUnbinder = ButterKnife.bind(this, getView());
        for (int i = 0; i < mLlRows.getChildCount(); i++) {
            mLlRows.getChildAt(i).setOnClickListener(mRowClick);
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLoginReceiver, new IntentFilter("login_succeed"));
    }

    @Override
    protected void initData() {
        mMinePresenter = new MinePresenter();
        mMinePresenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick(R.id.tv_mine_login)
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void refreshUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            mMinePresenter.getUserInfo("");
        } else {
            showLoggedOut();
        }
    }

    private void showLoggedOut() {
        mTvNickname.setText(R.string.mine_not_login);
        mTvPhone.setText(R.string.mine_login_tips);
        mIvHead.setImageDrawable(null);
        mTvLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        mTvNickname.setText(TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName());
        mTvPhone.setText(userInfo.getMobile());
        if (!TextUtils.isEmpty(userInfo.getHeadImgVal())) {
            Glide.with(this).load(userInfo.getHeadImgVal()).into(mIvHead);
        }
        mTvLogin.setVisibility(View.GONE);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        ToastUtils.showShort(getContext(), msg);
    }

    @Override
    public void showLoading() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        ToastUtils.showShort(getContext(), "网络连接失败，请稍后重试");
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLoginReceiver);
        mMinePresenter.detach();
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
