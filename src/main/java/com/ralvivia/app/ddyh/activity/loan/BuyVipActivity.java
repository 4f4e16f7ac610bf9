/*
 * Lets the user pick a privilege-package term for an existing loan record and then move on to
 * repayment. onCreate reads the LoanRecord extra, fills two dates from it, and asks the presenter
 * for the term list and the service protocol. The term-list reply picks a default term, requests
 * the total money for it and builds a bottom dialog; each later pick repeats that request and
 * refreshes the price and due date. submit requires a chosen term and the ticked protocol box,
 * then hands both objects to RepaymentActivity. A local finish_activity broadcast is watched for
 * the activity's whole lifetime.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.utils.TimeUtils;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.presenter.BuyVipPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.BuyVipView;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.bean.XuJieBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.receiver.FinishActivityReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户购买特权
 */
public class BuyVipActivity extends BaseMvpActivity<BuyVipView, BuyVipPresenter> implements BuyVipView {
    /**
     * Intent key shared by getIntent and onCreate; the record travels as a Serializable extra.
     */
    private static final String EXTRA_LOAN = "loan_records";

    @BindView(R.id.tv_tequan_price)
    TextView mTvPrice;
    @BindView(R.id.tv_chushouri)
    TextView mTvChuShouRi;
    @BindView(R.id.tv_heji_price)
    TextView mHeJiPriceTv;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_tequan_time)
    TextView mTvTeQuanTime;
    @BindView(R.id.tv_dao_qi_ri)
    TextView mTvDaoQiRi;
    /**
     * Protocol title and body stay null until onGetUserServiceProtocolSucceed stores them, so a
     * tap before that opens the web view with nulls.
     */
    String mProtocolTitle;
    String mProtocolContent;
    /**
     * Created only after the term list arrives; until then, tapping the term row does nothing.
     */
    private BottomSheetDialog mDialogChooseDay;
    /**
     * Currently selected term; it is null until the first term-list reply, and submit and
     * onGetLoanMoneyInfoSucceed both check it.
     */
    private XuJieBean.TermlistBean mChooseBean;

    private LoanRecord mLoanRecord;
    /**
     * Formats the computed due date as year-month-day using the default locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private XuJieBean xuJieBean;
    private FinishActivityReceiver mFinishActivityReceiver;

    /**
     * The record is required: onCreate reads it back and uses it without a null check.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord) {
        Intent starter = new Intent(context, BuyVipActivity.class);
        starter.putExtra(EXTRA_LOAN, loanRecord);
        return starter;
    }

    @OnClick(R.id.tv_user_service_protocol)
    public void openUserServiceProtocol() {
        startActivity(MyWebViewActivity.getIntent(this, mProtocolTitle, mProtocolContent));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered before any request is sent and unregistered in onDestroy; the two calls must
        // stay paired on the same receiver instance.
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivityReceiver
                , new IntentFilter("finish_activity"));
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        // TimeUtils.onlyDate cuts the timestamps to their day part; the due date set here is
        // replaced by updateTextInfo once a term is chosen.
        mTvChuShouRi.setText(TimeUtils.onlyDate(mLoanRecord.getApplyTime()));
        mTvDaoQiRi.setText(TimeUtils.onlyDate(mLoanRecord.getYyFkTime()));
        // Both requests are sent together, and nothing here orders their replies; neither handler
        // depends on the other.
        getPresenter().getLoanTime(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn());
        getPresenter().getUserServiceProtocol();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected BuyVipPresenter setPresenter() {
        return new BuyVipPresenter();
    }

    @OnClick(R.id.ll_tequan_time)
    public void chooseTeQuanTime() {
        if (mDialogChooseDay != null) {
            mDialogChooseDay.show();
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The checks run in order, so a missing term is reported before an unticked protocol box.
        if (mChooseBean == null) {
            Toast.makeText(BuyVipActivity.this, "请先选择特权包期限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mCbProtocol.isChecked()) {
            Toast.makeText(BuyVipActivity.this, "请检查选项是否选择完整并且已同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(RepaymentActivity.getIntent(this, mLoanRecord, mChooseBean));
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismisses 100 ms later through a Handler bound to the calling thread's looper, so this
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // A network failure only closes the dialog; no message is shown.
        hideLoading();
    }

    @Override
    public void onGetLoanTimeSucceed(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Log.e("data---续借列表", json);
            // The reply's data is decrypted by SafeUtils.getDecryptStr, once for this log and
            // again for parsing into XuJieBean; any failure in this method is swallowed by the
            // catch below.
            Log.e("data---续借列表", SafeUtils.getDecryptStr(object));
            if (object.optInt("result") == 1) {
                xuJieBean = new Gson().fromJson(SafeUtils.getDecryptStr(object), XuJieBean.class);
                // The default is element 0, taken before the sort below, so it is the server's
                // first term and not necessarily the first dialog entry; an empty list throws here
                // and the reply is dropped with no dialog built.
                mChooseBean = xuJieBean.getTermlist().get(0);
                getPresenter().getLoanMoneyInfo(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn(), mChooseBean);
                updateTextInfo();
                // Sorting uses TermlistBean's own ordering, and the dialog labels are built from
                // this sorted list, one "N天" label per term.
                Collections.sort(xuJieBean.getTermlist());
                List<String> list = new ArrayList<>();
                for (XuJieBean.TermlistBean termlistBean : xuJieBean.getTermlist()) {
                    list.add(termlistBean.getNumDays() + "天");
                }
                mDialogChooseDay = Global.generateBottomDialog(this, "请选择特权包期限", list
                        , new Global.RAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes the same sorted list that produced the labels,
                                // so the two stay aligned as long as the list is not re-sorted or
                                // replaced.
                                mChooseBean = xuJieBean.getTermlist().get(position);
                                getPresenter().getLoanMoneyInfo(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn(), mChooseBean);
                                updateTextInfo();
                                mDialogChooseDay.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetUserServiceProtocolSucceed(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("result") == 1) {
                String data = object.optString("data");
                // Contents and Title are read from the plain data field; this reply is not
                // decrypted.
                mProtocolContent = new JSONObject(data).optString("Contents");
                mProtocolTitle = new JSONObject(data).optString("Title");
            } else {
                ToastUtils.showShort(this, object.optString("message"));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onGetLoanMoneyInfoSucceed(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("result") == 1) {
                Log.e("data---续借总金额", SafeUtils.getDecryptStr(object));
                // The total is read as text from the decrypted data, under xjtotalmoney when a
                // term is selected and TotalMoney otherwise; for example "1200" is shown as
                // "1200元".
                String totalMoney = new JSONObject(SafeUtils.getDecryptStr(object)).optString(mChooseBean != null ? "xjtotalmoney" : "TotalMoney");
                mHeJiPriceTv.setText(totalMoney + "元");
            } else {
                ToastUtils.showShort(this, object.optString("message"));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Refreshes the term length, fee and due date from mChooseBean and xuJieBean, so both must
     * already be set.
     */
    private void updateTextInfo() {
        mTvTeQuanTime.setText(mChooseBean.getNumDays() + "天");
        mTvPrice.setText(mChooseBean.getApplyfee() + "元");
        try {
            Date arriveDate = TimeUtils.StringToDate(xuJieBean.getArrivetime());
            // The due date is the arrival time plus numDays whole days in milliseconds. The 24L
            // makes the product a long: 30 days gives 30 × 86,400,000 = 2,592,000,000 ms, which is
            // above int's 2,147,483,647. Only ParseException is caught, so a non-numeric numDays
            // throws out of this method.
            Date accurateDate = new Date(arriveDate.getTime() + Integer.parseInt(mChooseBean.getNumDays()) * 24L * 60 * 60 * 1000);
            mTvDaoQiRi.setText(mDateFormat.format(accurateDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
