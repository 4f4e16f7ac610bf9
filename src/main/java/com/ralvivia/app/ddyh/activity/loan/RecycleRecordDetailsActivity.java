/*
 * Shows the details of one recycle-record order and lets the user cancel it, undo it, contact
 * service or open its phone contract. onCreate reads the LoanRecord passed in through the intent
 * and asks the presenter for the order details; pull-to-refresh repeats that request. The
 * presenter answers through the view callbacks. onGetOrderSuccess decrypts the body, merges it
 * into mLoanRecord and calls setView, which fills the labels and turns the buttons off by status.
 * Click handlers read mLoanRecord's status, ID and order number, so they act on whatever data was
 * loaded last.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.presenter.RecycleRecordDetailsPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.RecycleRecordDetailsView;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.receiver.FinishActivityReceiver;
import com.ralvivia.app.ddyh.tools.NumberTools;
import com.ralvivia.app.ddyh.widget.DragViewCtr;
import com.ralvivia.app.ddyh.widget.PicDialog;

import org.json.JSONException;
import org.json.JSONObject;

/*
*回收记录查看订单进的详情页面
*
* */

public class RecycleRecordDetailsActivity extends BaseMvpActivity<RecycleRecordDetailsView, RecycleRecordDetailsPresenter> implements RecycleRecordDetailsView {

    /**
     * Intent extra key shared by getIntent and onCreate; both must use the same key for the record
     * to come back out.
     */
    private static final String EXTRA_LOAN = "loan_records";
    @BindView(R.id.tv_tijiao_time)
    TextView mTvTiJiaoTime;
    @BindView(R.id.tv_dailvyue_time)
    TextView mTvDaiLvYueTime;
    @BindView(R.id.tv_gujia)
    TextView mTvGuJia;
    @BindView(R.id.tv_dingjin_yufukuan)
    TextView mTvDingJinYuFuKuan;
    @BindView(R.id.tv_lvyueqi)
    TextView mTvLvYuQiDay;
    @BindView(R.id.tv_yuqi_days)
    TextView mTvYuQiDay;
    @BindView(R.id.tv_yuqi_money)
    TextView mTvYuQiMoney;
    @BindView(R.id.tv_shenqing_date)
    TextView mTvShengQingDate;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.my_refresh)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.tv_product_info)
    TextView mTvProductInfo;
    @BindView(R.id.btn_regret)
    Button mTvRegret;
    @BindView(R.id.tv_loan_status)
    TextView mTvLoanStatus;
    @BindView(R.id.btn_send_mobile)
    Button mBtnSendMobile;
    @BindView(R.id.tv_hetong)
    TextView mTvHetong;
    /**
     * Arrives from the intent, then has its fields overwritten in place by each successful details
     * response; setView and every click handler read it.
     */
    LoanRecord mLoanRecord;
    /**
     * Stays null until onGetPhoneProtocolSucceed stores it; onViewClicked uses null to choose
     * between requesting the contract and opening it.
     */
    private String mProtocolContent;
    /**
     * Only the swipe listener sets this, and nothing sets it back, so after the first swipe every
     * later successful load also shows the refresh toast.
     */
    private boolean isRefresh = false;

    /**
     * The record goes in as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord) {
        Intent intent = new Intent(context, RecycleRecordDetailsActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        return intent;
    }

    private FinishActivityReceiver mFinishActivityReceiver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens on the local broadcast action "finish_activity"; onDestroy unregisters the same
        // instance, so both calls must keep using this field.
        mFinishActivityReceiver = new FinishActivityReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mFinishActivityReceiver, new IntentFilter("finish_activity"));

        // The ID is turned into a string by concatenation, e.g. 42 becomes "42", and is sent with
        // the order number.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        getPresenter().getOrderDetails(mLoanRecord.getID() + "", mLoanRecord.getOrderSn());
        getPresenter().getPopuIv();

        // A swipe sends the same request again; onGetOrderSuccess or a failure stops the spinner.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getPresenter().getOrderDetails(mLoanRecord.getID() + "", mLoanRecord.getOrderSn());
            }
        });
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivityReceiver);
        super.onDestroy();
    }

    /**
     * Created lazily the first time a popup response carries a picture, then reused for later
     * responses.
     */
    private DragViewCtr dragViewCtr;
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record_details;
    }

    @Override
    protected RecycleRecordDetailsPresenter setPresenter() {
        return new RecycleRecordDetailsPresenter();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);

    }

    @Override
    protected void initView() {
    }

    /**
     * Only status 0 (cancel after a confirm dialog) and status 2 (open UndoActivity) do anything;
     * setView disables this button when the status is above 2.
     */
    @OnClick(R.id.btn_regret)
    public void regret() {
        //0 申请中   2 待履约
        if (mLoanRecord.getStatus() == 0) { //撤销 订单
            cancelLoanApply();
        } else if (mLoanRecord.getStatus() == 2) {

            startActivity(UndoActivity.getIntent(RecycleRecordDetailsActivity.this, mLoanRecord));
        }

    }

    /**
     * Nothing is sent to the server unless the user confirms; the result comes back through
     * onCancelLoanSucceed.
     */
    private void cancelLoanApply() {
        new CustomDialog.Builder(this).setTitle("取消订单")
                .setContent("是否取消当前订单？")
                .setConfirmText("是")
                .setCancelText("否")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();

                          getPresenter().cancelLoanApply(String.valueOf(mLoanRecord.getID()), String.valueOf(mLoanRecord.getOrderSn()));

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                })
                .build()

                .show();
    }

    @OnClick(R.id.btn_send_mobile)
    public void sendMobile() {
        startActivity(new Intent(RecycleRecordDetailsActivity.this, ServiceActivity.class));
    }


    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal waits 100 ms on a Handler bound to the calling thread's looper, so the dialog
        // stays up briefly after loading ends.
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
        refreshView.setRefreshing(false);
    }

    /**
     * The server message is shown in every case, but only result 1 closes the screen; a body that
     * is not JSON shows nothing.
     */
    @Override
    public void onCancelLoanSucceed(String data) {
        Log.e("data---撤销订单", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(RecycleRecordDetailsActivity.this, jsonObject.optString("message"));
            if (jsonObject.optInt("result") == 1) {
                finish();
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onGetPhoneProtocolSucceed(String protocolContent) {
        this.mProtocolContent = protocolContent;
    }

    /**
     * The "data" field holds a JSON string that is parsed a second time. Pic shows a draggable
     * floating image that opens Url titled with Name. Pic2 shows a PicDialog only while
     * Global.RECORD_DETAIL_FLAG is true. The flag is cleared before showing, so the dialog appears
     * once until other code sets the flag again.
     */
    @Override
    public void onGetPopuFinish(String data) {
        Log.e("data---弹窗", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            final JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
            if (jsonObject.optInt("result") == 1 && dataJson != null) {
                if (!TextUtils.isEmpty(dataJson.optString("Pic"))) {
                    if (dragViewCtr == null) {
                        dragViewCtr = new DragViewCtr(this);
                    }
                    dragViewCtr.setImageUrl(dataJson.optString("Pic"));
                    dragViewCtr.setOnClickListener(new DragViewCtr.OnDragViewClickListener() {
                        @Override
                        public void onViewClicked() {
                            startActivity(MyWebViewActivity.getIntent(RecycleRecordDetailsActivity.this, dataJson.optString("Name"), dataJson.optString("Url")));
                        }
                    });
                    dragViewCtr.showDragCallView();
                }
                //跳出弹窗
                if (Global.RECORD_DETAIL_FLAG) {
                    if (!TextUtils.isEmpty(dataJson.optString("Pic2"))) {
                        Global.RECORD_DETAIL_FLAG = false;
                        PicDialog.newInstance(dataJson.optString("Name"), dataJson.optString("Pic2"), dataJson.optString("Url")).show(getSupportFragmentManager(), "pic");
                    }
                }

            }
        } catch (JSONException e) {
        }
    }

    /**
     * The spinner stops before parsing, so it also stops when the result is not 1 or parsing
     * fails.
     */
    @Override
    public void onGetOrderSuccess(String data) {
        refreshView.setRefreshing(false);
        if (isRefresh) {
            ToastUtils.showShort(this, "刷新完成");
        }

        Log.e("data---订单详情", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.optInt("result") == 1) {
                // With result 1 the payload is decrypted through SafeUtils.getDecryptStr and
                // merged into mLoanRecord by JsonUtils.update. On any exception the labels keep
                // their previous values.
                JsonUtils.update(mLoanRecord, new JSONObject(SafeUtils.getDecryptStr(jsonObject)));
                setView();
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Status 0 renames the regret button. A status above 2 disables both buttons, and nothing here
     * turns them back on.
     */
    private void setView() {
        if (mLoanRecord.getStatus() == 0) {
            mTvRegret.setText("撤销");
        }
        if (mLoanRecord.getStatus() > 2) {
            mTvRegret.setEnabled(false);
            mBtnSendMobile.setEnabled(false);
        }
        // Status 3 shows HkTime. Other statuses show YyFkTime, or a blank when it is empty or the
        // literal text "null".
        mTvDaiLvYueTime.setText((mLoanRecord.getStatus() == 3) ? mLoanRecord.getHkTime()
                : (TextUtils.isEmpty(mLoanRecord.getYyFkTime())|| "null".equals(mLoanRecord.getYyFkTime()))? ""
                :mLoanRecord.getYyFkTime());
        mTvTiJiaoTime.setText(mLoanRecord.getApplyTime());

        mTvGuJia.setText(NumberTools.doubleTo2PointText(mLoanRecord.getApplyMoney()) + "元");
        mTvDingJinYuFuKuan.setText(NumberTools.doubleTo2PointText(mLoanRecord.getAdoptMoney()) + "元");

        mTvLvYuQiDay.setText(mLoanRecord.getApplyDay() + "天");
        mTvYuQiDay.setText(mLoanRecord.getOverdays() + "天");

        // A value starting with a dot gets a leading zero, so ".5" shows as "0.5元" while "12.30"
        // stays "12.30元".
        mTvYuQiMoney.setText(mLoanRecord.getOvermoney().indexOf(".") == 0 ? "0" + mLoanRecord.getOvermoney() + "元" : mLoanRecord.getOvermoney() + "元");
        mTvShengQingDate.setText(TimeUtils.onlyDate(mLoanRecord.getApplyTime()));
        mTvOrderNo.setText(mLoanRecord.getOrderSn());
        mTvProductInfo.setText(TextUtils.isEmpty(mLoanRecord.getProductInfo()) ? "暂无产品信息" : mLoanRecord.getProductInfo());
        mTvLoanStatus.setText(mLoanRecord.getStatusname());
    }

    /**
     * The first tap while the contract is null shows a wait toast and requests it. Once
     * onGetPhoneProtocolSucceed has stored it, a later tap opens it in MyWebViewActivity.
     */
    @OnClick(R.id.tv_hetong)
    public void onViewClicked() {
        if (mProtocolContent == null) {
            ToastUtils.showShort(this, "手机合同获取中，请稍后重试");
            getPresenter().getPhoneProtocol(mLoanRecord.getID() + "");
            return;
        }
        startActivity(MyWebViewActivity.getIntent(this, "手机合同", mProtocolContent));

    }

    /**
     * Maps status codes 0 to 5 to their labels; any other code falls through to the unknown label.
     */
    String getStatusString(int status) {
        switch (status) {
            //0 申请中  1 待放款  2 待履约  3 已履约  4 已取消  5 已拒绝
            case 0:
                return "申请中";
            case 1:
                return "待放款";
            case 2:
                return "待履约";
            case 3:
                return "已履约";
            case 4:
                return "已取消";
            case 5:
                return "已拒绝";
        }
        return "未知";
    }
}
