package com.ralvivia.app.ddyh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.main.OctopusTaskCallBack;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.certification.BankCertActivity;
import com.ralvivia.app.ddyh.activity.certification.TrueNameCertActivity;
import com.ralvivia.app.ddyh.activity.certification.presenter.AllCertListPresenter;
import com.ralvivia.app.ddyh.activity.certification.view.AllCertListView;
import com.ralvivia.app.ddyh.activity.home.presenter.MinePresenter;
import com.ralvivia.app.ddyh.activity.home.view.MineView;
import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证中心: on every resume it asks Cert/CertSetInfo for the certifications the server shows (its
 * data, the face-check key, is kept by the presenter in DataSPUtils) and Cert/CertStatus for the
 * user's state of each; a row shows a certification's name and state. The kinds are told apart by
 * CertBean's Code, which names the CertState field of that kind (Code "TrueName" is
 * TrueNameStatus). A tap opens the screen of its kind: real name, ID card (with the real name and
 * card number of the member info), bank card, or the page of the URL the server gives for the
 * mobile and Sesame credit kinds.
 */
public class RenZhengActivity extends BaseMvpActivity<AllCertListView, AllCertListPresenter> implements AllCertListView {

    public static final String CODE_TRUE_NAME = "TrueName";
    public static final String CODE_CARD = "Card";
    public static final String CODE_BANK = "Bank";
    public static final String CODE_MOBILE = "Mobile";
    public static final String CODE_SESAME_LETTER = "SesameLetter";
    public static final String CODE_TAO_BAO = "TaoBao";
    public static final String CODE_ALI_PAY = "AliPay";

    private LinearLayout mLlCertList;

    private List<CertBean> mCertList = new ArrayList<>();
    private CertState mCertState;

    /** Real name and card number for the ID-card screen, from the member info. */
    private String mTrueName;
    private String mCardNo;
    private String mWebTitle;

    private MinePresenter mMemberInfoPresenter;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_ren_zheng;
    }

    @Override
    protected void initView() {
        mLlCertList = findViewById(R.id.ll_cert_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mMemberInfoPresenter = new MinePresenter();
        mMemberInfoPresenter.attach(new MineView() {
            @Override
            public void onGetUserInfoSucceed(UserInfo userInfo) {
                mTrueName = userInfo.getTrueName();
                mCardNo = userInfo.getCardNo();
            }

            @Override
            public void onGetUserInfoFailed(String msg) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onNetworkConnectFailed() {
            }
        });
    }

    @Override
    protected AllCertListPresenter setPresenter() {
        return new AllCertListPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = UserManager.getInstance().getToken();
        getPresenter().getCertInfo(token);
        getPresenter().getCertStatus(token);
        mMemberInfoPresenter.getUserInfo(token);
    }

    @Override
    protected void onDestroy() {
        mMemberInfoPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> certedList, List<CertBean> uncertList) {
        hideLoading();
        mCertList = new ArrayList<>(uncertList);
        mCertList.addAll(certedList);
        showList();
    }

    @Override
    public void onGetCertListFailed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertStateSucceed(CertState state) {
        mCertState = state;
        showList();
    }

    @Override
    public void onGetCertStateFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showList() {
        mLlCertList.removeAllViews();
        for (final CertBean bean : mCertList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_cert, mLlCertList, false);
            TextView name = row.findViewById(R.id.tv_cert_name);
            TextView state = row.findViewById(R.id.tv_cert_state);
            name.setText(bean.getName());
            int status = statusOf(bean);
            state.setText(stateText(status));
            state.setTextColor(status == 1 ? Color.parseColor("#2EAD5B") : Color.parseColor("#999999"));
            row.setTag(bean.getCode());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCert(bean);
                }
            });
            mLlCertList.addView(row);
        }
    }

    /** The kind's state from Cert/CertStatus; until that arrives, the list's own IsCert. */
    private int statusOf(CertBean bean) {
        if (mCertState == null) {
            return bean.getIsCert();
        }
        String code = bean.getCode();
        if (CODE_TRUE_NAME.equals(code)) {
            return mCertState.getTrueNameStatus();
        } else if (CODE_CARD.equals(code)) {
            return mCertState.getCardStatus();
        } else if (CODE_BANK.equals(code)) {
            return mCertState.getBankStatus();
        } else if (CODE_MOBILE.equals(code)) {
            return mCertState.getMobileStatus();
        } else if (CODE_SESAME_LETTER.equals(code)) {
            return mCertState.getSesameLetterStatus();
        } else if (CODE_TAO_BAO.equals(code)) {
            return mCertState.getTaoBaoStatus();
        } else if (CODE_ALI_PAY.equals(code)) {
            return mCertState.getAliPayStatus();
        }
        return bean.getIsCert();
    }

    /** 0=无状态 1=认证通过 2=认证失败 -1=待审核 (CertBean's codes). */
    private static String stateText(int status) {
        switch (status) {
            case 1:
                return "已认证";
            case 2:
                return "认证失败";
            case -1:
                return "审核中";
            default:
                return "未认证";
        }
    }

    private void openCert(CertBean bean) {
        String code = bean.getCode();
        String token = UserManager.getInstance().getToken();
        mWebTitle = bean.getName();
        if (CODE_TRUE_NAME.equals(code)) {
            startActivity(new Intent(this, TrueNameCertActivity.class));
        } else if (CODE_CARD.equals(code)) {
            startActivity(IDCardCertActivityPhp.getIntent(this, mTrueName, mCardNo));
        } else if (CODE_BANK.equals(code)) {
            startActivity(new Intent(this, BankCertActivity.class));
        } else if (CODE_MOBILE.equals(code)) {
            getPresenter().getMobileCertUrl(token);
        } else if (CODE_SESAME_LETTER.equals(code)) {
            getPresenter().getAliPayCertUrl();
        } else if (CODE_TAO_BAO.equals(code) || CODE_ALI_PAY.equals(code)) {
            startOctopusTask(code);
        }
    }

    /**
     * Taobao and Alipay: an octopus task collects the account's
     * data, the certification's Code is its channel code; on result 0 its task id is posted.
     */
    private void startOctopusTask(final String code) {
        OctopusManager.getInstance().startTask(this, code, new OctopusTaskCallBack() {
            @Override
            public void onCallBack(int resultCode, String taskId) {
                if (resultCode != 0) {
                    return;
                }
                if (CODE_TAO_BAO.equals(code)) {
                    getPresenter().addTaoBaoInfo(UserManager.getInstance().getToken(), taskId);
                } else {
                    getPresenter().addAliPayInfo(UserManager.getInstance().getToken(), taskId);
                }
            }
        });
    }

    @Override
    public void onGetMobileCertUrlSucceed(String url) {
        startActivity(MyWebViewActivity.getIntent(this, mWebTitle, url));
    }

    @Override
    public void onGetAliPayCertUrlSucceed(String url) {
        startActivity(MyWebViewActivity.getIntent(this, mWebTitle, url));
    }

    @Override
    public void onAddTaoBaoInfoSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddTaoBaoInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddAliPayInfoSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddAliPayInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
