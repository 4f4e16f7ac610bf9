/*
 * Shows a pending loan record with its amount and date, a remaining-days progress view and tips,
 * plus buttons to buy a membership or settle the order. onCreate registers a local receiver for
 * "finish_activity", reads the LoanRecord from the intent and fills the first fields from it. It
 * then asks the presenter for fresh loan details and tip text. onGetMyApplyLoanSucceed merges
 * server data into that same LoanRecord, so later button taps and the settlement screen use the
 * updated values. The receiver stays registered until onDestroy, so RepaymentActivity's success
 * broadcast can reach this screen.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.utils.JsonUtils;
import com.ralvivia.app.common.utils.TimeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.loan.presenter.UndoPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.UndoView;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.receiver.FinishActivityReceiver;
import com.ralvivia.app.ddyh.tools.NumberTools;
import com.ralvivia.app.ddyh.widget.RingProgressView;
import com.ralvivia.app.ddyh.widget.TipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待还款
 */
public class UndoActivity extends BaseMvpActivity<UndoView, UndoPresenter> implements UndoView {


    private static final String EXTRA_LOAN = "loan_records";

    @BindView(R.id.tv_dingjin_yufukuan)
    TextView mTvDingJinYuFuKuan;
    @BindView(R.id.tv_latest_send_day)
    TextView mTvLatestSendDay;
    @BindView(R.id.tv_circle_progress)
    RingProgressView mTvProgress;
    @BindView(R.id.btn_buy_vip)
    Button mBtnBuyVip;
    @BindView(R.id.tv_display_day)
    TextView mTvDisplayDay;


    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private FinishActivityReceiver mFinishActivityReceiver;
    private LoanRecord mLoanRecord;
    /**
     * These defaults are what the tips dialog shows until onGetTipsInfoSucceed replaces them.
     */
    String mTipsTitle = "温馨提示";
    String mTipInfo = "温馨提示";

    public static Intent getIntent(Context context, LoanRecord loanRecord) {

        Intent intent = new Intent(context, UndoActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        return intent;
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

        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver,
                new IntentFilter("finish_activity"));


        // The record is required: it is dereferenced immediately below.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        // Shown raw via string concatenation here; after the loan details return it is reformatted
        // to two decimals.
        mTvDingJinYuFuKuan.setText(mLoanRecord.getAdoptMoney() + "");
        mTvLatestSendDay.setText(TimeUtils.onlyDate(mLoanRecord.getYyFkTime()));

        // Loan details and tips are independent requests with separate callbacks.
        getPresenter().getMyApplyLoan(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn());

        // tips
        getPresenter().getTipsInfo();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected UndoPresenter setPresenter() {
        return new UndoPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_undo;
    }


    @OnClick(R.id.iv_tips)
    public void showTips() {

        new TipsDialog.Builder(this).setTitle(mTipsTitle).setContent(mTipInfo).build().show();
    }

    // 去购买会员
    @OnClick(R.id.btn_buy_vip)
    public void buyVip() {
        // An Isjump value of "0" blocks both actions and shows the record's error message instead.
        // The value comes from the refreshed record once loan details have loaded.
        if ("0".equals(mLoanRecord.getIsjump())) {
            ToastUtils.showShort(this, mLoanRecord.getErrmsg());
            return;
        }
        startActivity(BuyVipActivity.getIntent(this, mLoanRecord));
    }

    // 结清
    @OnClick(R.id.btn_end_order)
    public void endOrder() {

        if ("0".equals(mLoanRecord.getIsjump())) {
            ToastUtils.showShort(this, mLoanRecord.getErrmsg());
            return;
        }

        // A null term selects settlement, so RepaymentActivity reads "TotalMoney" and sends mode
        // "1".
        startActivity(RepaymentActivity.getIntent(this, mLoanRecord, null));
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is delayed 100 ms on the calling thread's Looper, the same as in
        // RepaymentActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }


    @Override
    public void onNetworkConnectFailed() {

        // Unlike hideLoading, this dismisses immediately, before the retry dialog appears.
        getDialog().dismiss();
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setCancelText("不了")
                .setConfirmText("重试")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Retry reloads only the loan details, not the tips.
                        getPresenter().getMyApplyLoan(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn());

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        UndoActivity.this.finish();
                    }
                }).build().show();
    }


    @Override
    public void onGetMyApplyLoanSucceed(String response) {

        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");
            if (result == 1) {

                // Updates mLoanRecord in place from the decrypted data, so the values below and
                // later taps read the refreshed record.
                JsonUtils.update(mLoanRecord, new JSONObject(SafeUtils.getDecryptStr(json)));

                // Both values are strings parsed as int: totaldays "30" and lastday "12" give
                // startAnimation(30, 12). A non-numeric value is caught by the broad catch below,
                // and the progress view and day text stay unset.
                mTvProgress.startAnimation(Integer.parseInt(mLoanRecord.getTotaldays()), Integer.parseInt(mLoanRecord.getLastday()));
                mTvDisplayDay.setText(mLoanRecord.getLastday());

                // Once disabled here, the button is never re-enabled on this screen.
                if (mLoanRecord.getIsYQ() == 1) {
                    mBtnBuyVip.setEnabled(false);
                }
            } else {
                ToastUtils.showShort(this, json.optString("message"));
            }
        } catch (Exception e) {

        }

        // Runs whatever the outcome, redisplaying from the record whether or not it was updated;
        // the amount is now formatted by doubleTo2PointText.
        mTvLatestSendDay.setText(TimeUtils.onlyDate(mLoanRecord.getYyFkTime()));
        mTvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(mLoanRecord.getAdoptMoney()));
    }

    @Override
    public void onGetTipsInfoSucceed(String response) {

        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");
            if (result == 1) {

                // This payload is read as a plain "data" string, not decrypted like the other
                // responses, and is parsed once for each field.
                String dataJson = json.optString("data");
                mTipsTitle = new JSONObject(dataJson).optString("Title");
                mTipInfo = new JSONObject(dataJson).optString("Contents");

            } else {
                // On failure the default tip text stays in place.
                ToastUtils.showShort(this, json.optString("message"));
            }
        } catch (JSONException e) {

        }

    }
}
