/*
 * Confirms a payment with an SMS code. start() packs stype, id, aid and money into the intent.
 * initView reads them back, shows the amount, and finishes the screen if id, aid or money is
 * empty. onCreate then asks the presenter to pre-pay, and a successful reply starts a 60-second
 * countdown. Tapping the countdown asks for a new code, and the next button submits the code the
 * user typed. Every reply is JSON: its "message" is toasted and a "result" of 1 means success. A
 * successful payment opens OrderSucceedActivity, broadcasts "finish_activity" and closes this
 * screen.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.widget.CountDownTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融宝支付验证码
 */
public class RongBaoCodeActivity extends BaseMvpActivity<RongBaoCodeView, RongBaoCodePresenter> implements RongBaoCodeView {

    /**
     * Intent extra keys. start() writes them and initView reads them, so both sides must use these
     * same constants.
     */
    private static final String EXTRA_STYPE = "stype";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_AID = "aid";
    private static final String EXTRA_MONEY = "money";

    private String stype;
    private String id;
    private String aid;
    private String money;
    @BindView(R.id.ordermoney_tv)
    TextView ordermoneyTv;
    @BindView(R.id.phonecode_et)
    EditText phonecodeEt;
    @BindView(R.id.cdt_countdown)
    CountDownTextView cdtCountdown;
    @BindView(R.id.btn_next)
    Button btnNext;

    public static void start(Context context, String stype, String id, String aid, String money) {
        Intent intent = new Intent(context, RongBaoCodeActivity.class);
        intent.putExtra(EXTRA_STYPE, stype);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_AID, aid);
        intent.putExtra(EXTRA_MONEY, money);
        context.startActivity(intent);
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_rong_bao_code;
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        stype = getIntent().getStringExtra(EXTRA_STYPE);
        id = getIntent().getStringExtra(EXTRA_ID);
        aid = getIntent().getStringExtra(EXTRA_AID);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        // stype is not checked. Only id, aid and money must be non-empty for the screen to stay
        // open.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(aid) && !TextUtils.isEmpty(money)) {
            ordermoneyTv.setText(money);
            return;
        }
        finish();
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected RongBaoCodePresenter setPresenter() {
        return new RongBaoCodePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pre-pay sends stype, id and aid, so these fields must already hold the intent values
        // when this runs.
        mPresenter.preparePay(stype, id, aid);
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
    public void onSendCode(String data) {
        Log.e("data---重发验证码", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt reads a missing or non-numeric "result" as 0. Only an explicit 1 restarts the
            // 60-second countdown.
            ToastUtils.showShort(this, jsonObject.optString("message"));
            if (jsonObject.optInt("result") == 1) {
                cdtCountdown.startCountDown(60);
            }
        } catch (JSONException e) {

        }

    }

    @OnClick(R.id.cdt_countdown)
    public void onCdtCountdownClicked() {
        // The resend request carries only stype and id; aid is not part of it.
        mPresenter.sendPayCode(stype, id);
    }

    @Override
    public void onPrepareFinish(String data) {
        Log.e("data---预支付", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(this, jsonObject.optString("message"));
            if (jsonObject.optInt("result") == 1) {
                cdtCountdown.startCountDown(60);
            }
        } catch (JSONException e) {

        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        String code = phonecodeEt.getText().toString().trim();
        // The code is trimmed first, so input of only spaces is refused with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, "请输入短信验证码");
        } else {
            mPresenter.rongBaoPay(stype, id, aid, code);
        }
    }

    @Override
    public void onPayFinish(String data) {
        Log.e("data---支付结果", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(this, jsonObject.optString("message"));
            // Only a result of 1 leaves the screen. Any other result keeps the user here with the
            // toast so they can retry the code.
            if (jsonObject.optInt("result") == 1) {
                startActivity(new Intent(this, OrderSucceedActivity.class));
                // 通知相关界面关闭
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_activity"));
                finish();
            }
        } catch (JSONException e) {

        }
    }
}
