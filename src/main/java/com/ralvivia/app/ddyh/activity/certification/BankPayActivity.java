/*
 * Handles paying an amount by bank card with SMS confirmation. On creation it loads the member's
 * name and ID and the card number and mobile, and reads the amount, type and renew id from the
 * Intent. The SMS button and the submit button both call commitBankPay, with no code and with the
 * typed code, and isSubmit tells the shared success callback which one answered. After a submit it
 * polls the pay status a few times until payment succeeds or fails.
 */
package com.ralvivia.app.ddyh.activity.certification;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.certification.presenter.BankPayPresenter;
import com.ralvivia.app.ddyh.activity.certification.view.BankPayView;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;

import java.lang.ref.WeakReference;

/**
 * 银行卡支付
 */
public class BankPayActivity extends BaseMvpActivity<BankPayView, BankPayPresenter> implements BankPayView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.et_bank_card_num)
    TextView etBankCardNum;
    @BindView(R.id.et_phone_num)
    TextView etPhoneNum;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.ll_choose_education)
    LinearLayout llChooseEducation;
    @BindView(R.id.ll_choose_marriage_status)
    LinearLayout llChooseMarriageStatus;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    private CountdownHandler mCountdownHandler;

    /**
     * Display string of the amount; the code expects one trailing non-numeric character after the
     * number.
     */
    String needPay; //需支付
    String mRenewId;
    /**
     * Defaults to 1 when the Intent carries no type.
     */
    int type;
    double money;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two independent loads; one fills name and ID, the other fills card number and mobile.
        getPresenter().getMemberInfo(UserManager.getInstance().getToken());
        getPresenter().getMyBankCardInfo(UserManager.getInstance().getToken());

        mCountdownHandler = new CountdownHandler(this);

        needPay = getIntent().getStringExtra("needPay");
        type = getIntent().getIntExtra("type",1);
        mRenewId = getIntent().getStringExtra("mRenewId");
        tvPayMoney.setText(needPay);

        // Drops the last character before parsing. For example, "12.50" plus one trailing
        // character gives 12.5, which is later sent as "12.5". This throws if needPay is absent or
        // the rest is not a number.
        money = Double.parseDouble(needPay.substring(0, needPay.length() - 1));
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected BankPayPresenter setPresenter() {
        return new BankPayPresenter();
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
        }, 200);
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Retry repeats both initial loads.
                        getPresenter().getMemberInfo(UserManager.getInstance().getToken());
                        getPresenter().getMyBankCardInfo(UserManager.getInstance().getToken());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.tv_get_sms_code)
    public void onTvGetSmsCodeClicked() {
        // Marks the reply as an answer to a code request; the null code tells the presenter no
        // code is being submitted.
        isSubmit = false;
        getPresenter().commitBankPay(UserManager.getInstance().getToken(),""+money,mRenewId,""+type,null);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        // An empty code field shows a toast and sends nothing.
        if(etPhoneCode.length() > 0){
            isSubmit = true;
            getPresenter().commitBankPay(UserManager.getInstance().getToken(),""+money,mRenewId,""+type,etPhoneCode.getText().toString());
        } else {
            ToastUtils.showShort(this,"请输入手机验证码");
        }
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo data) {
        tvName.setText(data.getTrueName());
        tvIdNum.setText(data.getCardNo());
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo data) {
        etBankCardNum.setText(data.getBankNo());
        etPhoneNum.setText(data.getMobile());
    }

    @Override
    public void onCommitBankPaySucceed(String data,String message) {
        // A code request starts the 60-second countdown; a submit moves on to polling the payment
        // status.
        if (!isSubmit){
            ToastUtils.showShort(this, message);
            time = 60;
            startCountTime();
        } else {
            showLoading();
            statusCount = 0;
            getPresenter().getPayStatus(UserManager.getInstance().getToken(),mRenewId,""+type);
        }
    }

    /**
     * Counts the status replies of one submit (reset on each submit) and limits the polling.
     */
    int statusCount = 0;
    @Override
    public void onCommitBankPayFailed(String message) {
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onGetPayStatusSuccess(int status,final String message) {
        statusCount++;
        // Status 1 is treated as pending. The re-poll happens on a background thread after 3 s.
        if (status == 1){
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Replies 1 to 4 trigger another poll. The fifth pending reply stops polling
                    // and shows its message, so there are at most 5 replies and about 15 s of
                    // waiting.
                    if (statusCount <= 4){
                        getPresenter().getPayStatus(UserManager.getInstance().getToken(),mRenewId,""+type);
                    } else {
                        // The loading dialog and toast are touched on the UI thread, because this
                        // code runs on the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.showShort(BankPayActivity.this,message);
                            }
                        });
                    }

                }
            }).start();
        } else if (status == 2){
            // Status 2 ends polling and only shows the message.
            hideLoading();
            ToastUtils.showShort(this,message);
        } else if (status == 3){
            hideLoading();
            Toast.makeText(BankPayActivity.this,message,Toast.LENGTH_SHORT).show();
            // Status 3 opens the success screen, broadcasts the "finish_activity" action locally
            // for any receiver listening, and closes this screen.
            startActivity(new Intent(BankPayActivity.this,OrderSucceedActivity.class));
            LocalBroadcastManager.getInstance(BankPayActivity.this).sendBroadcast(new Intent("finish_activity"));
            finish();
        }
    }

    @Override
    public void onGetPayStatusFailed(String message) {
        ToastUtils.showShort(this, message);
    }

    /**
     * Ticks the countdown once per second and holds the activity weakly so a pending tick does not
     * keep it alive.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<BankPayActivity> mWeakReference;

        public CountdownHandler(BankPayActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BankPayActivity activity = mWeakReference.get();
            if (activity != null) {
                if (!activity.isCountFinish()) {
                    activity.displayTimeInfo();
                    this.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountTime();
                }
            }
        }
    }
    int time = 60; //倒数秒
    String displayText;
    boolean isSubmit = false;
    /**
     * Disables the button, saves its label, shows 60s at once, and queues the first tick one
     * second later.
     */
    public void startCountTime() {
        tvGetSmsCode.setEnabled(false);//倒计时期间按钮不能点击
        displayText = tvGetSmsCode.getText().toString();
        displayTimeInfo();

        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayTimeInfo() {
        tvGetSmsCode.setText(time+"s");
        time--;
    }

    /**
     * Zero or below counts as finished, so after 1s is shown the next tick restores the button.
     */
    public boolean isCountFinish() {
        return time<=0;
    }

    public void stopCountTime() {
        tvGetSmsCode.setEnabled(true);
        tvGetSmsCode.setText(displayText);
        //再次获取验证码
    }
}
