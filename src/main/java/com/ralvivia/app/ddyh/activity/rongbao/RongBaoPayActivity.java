/*
 * Lists the cards a user has signed for an order's payment and lets them pick one or sign a new
 * one. start() packs stype, id and oid. initView reads them and sets up the card list, or finishes
 * the screen if id or oid is empty. The bank-list request goes out in onCreate and again on every
 * onResume, so coming back from the sign-up screen reloads the list. Each reply shows either the
 * cards with a pay button, or a message with a sign-up prompt. Paying opens RongBaoCodeActivity
 * with the chosen card's ID and the amount on screen.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融宝支付
 */
public class RongBaoPayActivity extends BaseMvpActivity<RongBaoPayView, RongBaoPayPresenter> implements RongBaoPayView {
    private static final String EXTRA_STYPE = "stype";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_OID = "oid";
    private String stype;
    private String id;
    private String oid;

    @BindView(R.id.ordermoney_tv)
    TextView ordermoneyTv;
    @BindView(R.id.banklist_rv)
    RecyclerView banklistRv;
    @BindView(R.id.btn_qianyue)
    Button btnQianyue;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.btn_done)
    Button btnDone;

    private MyBankListAdapter myBankListAdapter;
    /**
     * The adapter was given this same list object, so it must be cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<RongBaoModel.AgreeListBean> mCreditCards = new ArrayList<>();

    public static void start(Context context, String stype, String id, String oid) {
        Intent intent = new Intent(context, RongBaoPayActivity.class);
        intent.putExtra(EXTRA_STYPE, stype);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_OID, oid);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_rong_bao_pay;
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        stype = getIntent().getStringExtra(EXTRA_STYPE);
        id = getIntent().getStringExtra(EXTRA_ID);
        oid = getIntent().getStringExtra(EXTRA_OID);
        // stype is not required here. A missing id or oid closes the screen before the list is set
        // up.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(oid)) {
            myBankListAdapter = new MyBankListAdapter(this, mCreditCards);
            banklistRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            banklistRv.setAdapter(myBankListAdapter);
            return;
        }
        finish();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected RongBaoPayPresenter setPresenter() {
        return new RongBaoPayPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume also runs right after creation, so showing the screen for the first time issues
        // this request a second time.
        mPresenter.getRBPayBankList(stype, id, oid);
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


    @Override
    public void onResume() {
        super.onResume();
        // The guard repeats initView's check and adds stype, so a screen missing any extra sends
        // no refresh.
        if (mPresenter != null && !TextUtils.isEmpty(stype) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(oid))
            mPresenter.getRBPayBankList(stype, id, oid);
    }

    @Override
    public void onGetBankList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.optInt("result") == 1) {
                // Only the "data" text is parsed into RongBaoModel. The envelope's result and
                // message stay in jsonObject.
                RongBaoModel rongBaoModel = new Gson().fromJson(jsonObject.optString("data"), RongBaoModel.class);
                // Shows "获取失败" when Gson returns null for the data; otherwise it shows the order
                // amount exactly as received.
                ordermoneyTv.setText(rongBaoModel == null ? "获取失败" : rongBaoModel.getOrder().getOrderAmount());
                // Empty state: with no agreements, the list and pay button are hidden, the reply's
                // message is shown, and the sign-up button reads "立即签约".
                if (rongBaoModel == null || rongBaoModel.getAgreeList() == null || rongBaoModel.getAgreeList().size() == 0) {
                    btnQianyue.setText("立即签约");

                    banklistRv.setVisibility(View.GONE);
                    btnDone.setVisibility(View.GONE);
                    messageTv.setText(jsonObject.optString("message"));
                    messageTv.setVisibility(View.VISIBLE);
                } else {
                    btnQianyue.setText("继续签约");

                    banklistRv.setVisibility(View.VISIBLE);
                    btnDone.setVisibility(View.VISIBLE);
                    messageTv.setVisibility(View.GONE);
                    // clear and addAll keep the adapter's list object, then notifyDataSetChanged
                    // redraws every row.
                    mCreditCards.clear();
                    mCreditCards.addAll(rongBaoModel.getAgreeList());
                    myBankListAdapter.notifyDataSetChanged();
                }
            } else {
                // Any result other than 1 leaves the current screen state as it is and only toasts
                // the message.
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onPrepareFinish(String data) {
        // Only logs the reply; this screen does not start a pre-pay itself.
        Log.e("data---预支付", data);
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        //立即支付
        RongBaoModel.AgreeListBean seleted = myBankListAdapter.getSeleted();
        // A null selection is refused with a toast. Otherwise the chosen card's ID becomes aid,
        // and the amount text currently on screen becomes money.
        if (seleted == null) {
            ToastUtils.showShort(this, "请先选择一张银行卡");
        } else {
            RongBaoCodeActivity.start(this, stype, id, seleted.getID(), ordermoneyTv.getText().toString());
        }
    }

    @OnClick(R.id.btn_qianyue)
    public void onQianYue() {
        // Opens RongBaoBindActivity with stype and id. When the user comes back, onResume reloads
        // the card list.
        RongBaoBindActivity.start(this, stype, id);
    }
}
