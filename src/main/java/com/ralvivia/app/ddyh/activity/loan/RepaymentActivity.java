/*
 * Shows the amount due on one loan record and lets the user choose a payment method and confirm.
 * Passing a renewal term selects the renewal flow; passing none selects settlement. onCreate reads
 * the LoanRecord and optional XuJieBean.TermlistBean from the intent, then asks the presenter for
 * payment types, the official account and the amount due. The three answers come back through the
 * RepaymentView callbacks in no fixed order. Payment types and account info each end by calling
 * updatePaymentDisplayInfo, so the panel comes out right whichever arrives last. A successful
 * backpay result opens OrderSucceedActivity, broadcasts "finish_activity" and closes this screen.
 */
package com.ralvivia.app.ddyh.activity.loan;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.loan.presenter.RepaymentPresenter;
import com.ralvivia.app.ddyh.activity.loan.view.RepaymentView;
import com.ralvivia.app.ddyh.activity.rongbao.RongBaoPayActivity;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.bean.PaymentType;
import com.ralvivia.app.ddyh.bean.ServiceBean;
import com.ralvivia.app.ddyh.bean.XuJieBean;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.Global;
import com.ralvivia.app.ddyh.widget.PaymentConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款界面
 */
public class RepaymentActivity extends BaseMvpActivity<RepaymentView, RepaymentPresenter> implements
        RepaymentView {

    private static final String EXTRA_LOAN = "loan_records";
    /**
     * Key for the optional renewal term. Whether it is null decides renewal versus settlement in
     * onGetLoanMoneyInfoSucceed and confirmPayment.
     */
    private static final String EXTRA_XUJIE = "xuejie";
    /**
     * Built only once payment types have loaded, so it stays null until then; choosePayType checks
     * for that.
     */
    private BottomSheetDialog mDialogChoosePayType;

    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.tv_official_account)
    TextView mTvOfficialAccount;
    @BindView(R.id.tv_need_pay_money)
    TextView mTvNeedPayMoney;
    @BindView(R.id.tv_pay_money_mark)
    TextView mTvPayMoneyMark;

    LoanRecord mLoanRecord;
    String needPay;

    /**
     * Amount string from the server, shown in both the pay-money and need-pay views.
     */
    private String payMoney;
    /**
     * Kept in server order, which is also the row order of the bottom sheet, so a tapped position
     * indexes this list directly.
     */
    private List<PaymentType> mPaymentTypeList;
    /**
     * Official account details; they may arrive before or after the payment types.
     */
    private ServiceBean mServiceBean;
    /**
     * Null until payment types load; confirmPayment treats null as "types not available".
     */
    private PaymentType mCurrentPaymentType;
    /**
     * Null means plain settlement; non-null means renewal of this term.
     */
    private XuJieBean.TermlistBean xuJieBean;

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

        // The record is required: the presenter calls below dereference it immediately, so start
        // this screen through getIntent with a non-null record.
        mLoanRecord = (LoanRecord) getIntent().getSerializableExtra(EXTRA_LOAN);
        // May be null; UndoActivity's endOrder passes null here.
        xuJieBean = (XuJieBean.TermlistBean) getIntent().getSerializableExtra(EXTRA_XUJIE);


        // Three independent requests with no ordering among their callbacks.
        getPresenter().getRepaymentType();
        getPresenter().getPayAccount();
        getPresenter().getLoanMoneyInfo(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn(), xuJieBean);

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal is posted 100 ms later on a Handler bound to the calling thread's Looper, so
        // this must run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }


    /**
     * Pass null for termBean to open settlement, or a term to open renewal. Both extras are
     * read back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, LoanRecord loanRecord, XuJieBean.TermlistBean termBean) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        intent.putExtra(EXTRA_LOAN, loanRecord);
        intent.putExtra(EXTRA_XUJIE, termBean);
        return intent;
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_regret_to_payment;
    }


    @Override
    public void onNetworkConnectFailed() {

        hideLoading();
        // Single-button dialog: confirming closes both the dialog and this activity, so there is
        // no retry from here.
        new CustomDialog.Builder(this)
                .setTitle("连接失败")
                .setContent("连接网络失败")
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {

                        dialog.dismiss();
                        RepaymentActivity.this.finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build().show();
    }


    @OnClick(R.id.ll_choose_pay_type)
    public void choosePayType() {

        // Tapping before the payment types load only shows a toast.
        if (mDialogChoosePayType != null) {
            mDialogChoosePayType.show();
        } else {
            ToastUtils.showShort(this, "获取支付方式失败，请稍后重试");
        }
    }

    // 复制官方账号
    @OnClick(R.id.ll_copy_account)
    public void copyOfficialAccount() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null) {
            // Copies whatever the account view shows now. Before the account info loads, that is
            // the placeholder label set in updatePaymentDisplayInfo.
            ClipData clipData = ClipData.newPlainText("copy",
                    mTvOfficialAccount.getText().toString());
            //将ClipData内容放到系统剪贴板里。
            cmb.setPrimaryClip(clipData);
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "复制失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 确认支付 / 付款信息确认弹窗
     */
    @OnClick(R.id.btn_confirm)
    public void confirmPayment() {

        // Null until onGetPaymentTypeSucceed has run with a successful result.
        if (mCurrentPaymentType == null) {
            ToastUtils.showShort(this, "获取支付方式失败，请稍后重试");
            return;
        }

        // Codes "1" and "2" confirm a manual transfer with a remark, and "3" hands off to another
        // screen; any other code does nothing.
        if ("1".equals(mCurrentPaymentType.getPaytype())
                || "2".equals(mCurrentPaymentType.getPaytype())) {
            // 支付宝/微信转账
            new PaymentConfirmDialog.Builder(this)
                    .setTitle(mCurrentPaymentType.getName() + "还款确认")
                    .setContent("请确认您已经转账成功")
                    .setHintText("请输入转账备注")
                    .setListener(new PaymentConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String remark) {

                            dialog.dismiss();

                            // Sends the same id, order number and term that fetched the amount,
                            // plus the chosen type code and the remark as typed, which may be
                            // empty.
                            getPresenter().renewOrBackPay(String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn(),
                                    xuJieBean, mCurrentPaymentType.getPaytype(), remark);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();


                        }
                    }).build().show();
        } else if ("3".equals(mCurrentPaymentType.getPaytype())) {

            // The mode argument is "1" for settlement and "2" for renewal. For example,
            // UndoActivity's endOrder passes a null term, so this sends "1".
            RongBaoPayActivity.start(this, xuJieBean == null ? "1" : "2", String.valueOf(mLoanRecord.getID()), mLoanRecord.getOrderSn());
        }

    }

    @Override
    protected RepaymentPresenter setPresenter() {
        return new RepaymentPresenter();
    }

    @Override
    public void onGetLoanMoneyInfoSucceed(String response) {

        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");
            // Only result 1 counts as success; any other result shows the server's message.
            if (result == 1) {

                Log.e("data---续借总金额", SafeUtils.getDecryptStr(json));

                // The payload is decrypted from the whole response by SafeUtils and then parsed as
                // a JSON object.
                JSONObject data = new JSONObject(SafeUtils.getDecryptStr(json));

                // Renewal reads "xjtotalmoney" and settlement reads "TotalMoney". If the key is
                // absent, optString gives "", so both views show just "元".
                payMoney = data.optString(xuJieBean != null ? "xjtotalmoney" : "TotalMoney");
                mTvPayMoney.setText(payMoney + "元");
                mTvNeedPayMoney.setText(payMoney + "元");

            } else {

                ToastUtils.showShort(this, json.optString("message"));
            }
        } catch (JSONException e) {
        }


    }

    @Override
    public void onGetPaymentTypeSucceed(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");
            if (result == 1) {

                Log.e("data---支付类型", SafeUtils.getDecryptStr(json));
                Gson gson = new Gson();
                // The decrypted payload is a JSON array of PaymentType.
                mPaymentTypeList = gson.fromJson(SafeUtils.getDecryptStr(json), new TypeToken<List<PaymentType>>() {
                }.getType());

                // The server must return at least one type, because the first one is preselected
                // with get(0).
                mCurrentPaymentType = mPaymentTypeList.get(0);
                updatePaymentDisplayInfo();

                // Names are added in list order, so a row position maps straight back to
                // mPaymentTypeList.
                List<String> payTypes = new ArrayList<>();
                for (PaymentType type : mPaymentTypeList) {
                    payTypes.add(type.getName());
                }
                // The sheet is rebuilt whenever this callback succeeds, replacing any earlier one.
                mDialogChoosePayType = Global.generateBottomDialog(RepaymentActivity.this, "请选择支付方式", payTypes, new Global.RAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        mCurrentPaymentType = mPaymentTypeList.get(position);
                        updatePaymentDisplayInfo();

                        mDialogChoosePayType.dismiss();
                    }
                });

            }
        } catch (JSONException e) {
        }
    }

    /**
     * Can run before either response arrives. With no type it returns at once; with no account
     * info it shows only a label where the account number goes.
     */
    private void updatePaymentDisplayInfo() {
        if (mCurrentPaymentType == null) {
            return;
        }
        // Types "1" and "2" show the transfer panel with gfaccount or gfaccountw respectively, and
        // both use remarkGS as the remark hint.
        if ("1".equals(mCurrentPaymentType.getPaytype())) {
            mLlPayInfo.setVisibility(View.VISIBLE);
            mTvOfficialAccount.setText("支付宝账号");
            mTvPayType.setText(mCurrentPaymentType.getName());
            if (mServiceBean != null) {
                mTvOfficialAccount.setText(mServiceBean.getGfaccount());
                mTvPayMoneyMark.setText(mServiceBean.getRemarkGS());
            }
        } else if ("2".equals(mCurrentPaymentType.getPaytype())) {
            mTvPayType.setText(mCurrentPaymentType.getName());
            mTvOfficialAccount.setText("微信账号");
            mLlPayInfo.setVisibility(View.VISIBLE);
            if (mServiceBean != null) {
                mTvOfficialAccount.setText(mServiceBean.getGfaccountw());
                mTvPayMoneyMark.setText(mServiceBean.getRemarkGS());
            }
        } else {
            // Every other type hides the transfer panel and shows only the type name.
            mLlPayInfo.setVisibility(View.GONE);
            mTvPayType.setText(mCurrentPaymentType.getName());
        }

    }

    @Override
    public void onGetPayAccountSucceed(String response) {


        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");
            if (result == 1) {

                Log.e("data---官方账号", SafeUtils.getDecryptStr(json));

                Gson gson = new Gson();
                // Refreshes the panel in case a payment type was already selected before the
                // account info arrived.
                mServiceBean = gson.fromJson(SafeUtils.getDecryptStr(json), ServiceBean.class);
                updatePaymentDisplayInfo();
            }
        } catch (JSONException e) {

        }

    }

    @Override
    public void onBackMoneySucceed(String response) {

        try {
            JSONObject json = new JSONObject(response);


            Log.e("data---还款结果", SafeUtils.getDecryptStr(json));

            // The server message is shown whether the payment succeeded or failed.
            ToastUtils.showShort(RepaymentActivity.this, json.optString("message"));
            if (json.optInt("result") == 1) {
                // On success this opens the success screen and broadcasts "finish_activity"
                // locally; UndoActivity registers a FinishActivityReceiver for that action. It
                // then closes itself.
                startActivity(new Intent(RepaymentActivity.this, OrderSucceedActivity.class));

                // 通知相关界面关闭
                LocalBroadcastManager.getInstance(RepaymentActivity.this).sendBroadcast(new Intent("finish_activity"));
                finish();
            }
        } catch (JSONException e) {

        }

    }
}
