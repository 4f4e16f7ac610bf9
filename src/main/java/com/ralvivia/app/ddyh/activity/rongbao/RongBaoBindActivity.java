/*
 * Binds a bank card in two steps. Tapping the countdown view checks that card number, name, ID
 * number and reserved phone are entered, then asks the presenter to send a verification code. The
 * next button submits the entered code together with the aid returned by the first step. The
 * presenter answers through onSendCode and onSaveBank, which parse the JSON, toast its message and
 * act only when result is 1. stype and id come from the launching intent and are passed into both
 * requests.
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.widget.CountDownTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoBindActivity extends BaseMvpActivity<RongBaoBindView, RongBaoBindPresenter>
        implements RongBaoBindView {

    @BindView(R.id.phonecode_et)
    EditText phonecodeEt;
    @BindView(R.id.cdt_countdown)
    CountDownTextView cdtCountdown;
    @BindView(R.id.bankcode_et)
    EditText bankcodeEt;
    @BindView(R.id.turename_et)
    EditText turenameEt;
    @BindView(R.id.persioncode_et)
    EditText persioncodeEt;
    @BindView(R.id.bankphone_et)
    EditText bankphoneEt;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Intent extra keys: start writes them and initView reads them back, so both sides must use
     * these constants.
     */
    private static final String EXTRA_STYPE = "stype";
    private static final String EXTRA_ID = "id";
    private String stype;
    /**
     * aid stays null until a send-code response with result 1 supplies it, and the next button
     * refuses to submit before then.
     */
    private String id, aid;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_rong_bao_bind;
    }

    /**
     * Static launcher that packs stype and id into the intent for initView to read.
     */
    public static void start(Context fromActivity, String stype, String id) {
        Intent intent = new Intent(fromActivity, RongBaoBindActivity.class);
        intent.putExtra(EXTRA_STYPE, stype);
        intent.putExtra(EXTRA_ID, id);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
        stype = getIntent().getStringExtra(EXTRA_STYPE);
        id = getIntent().getStringExtra(EXTRA_ID);
        // Without an id neither request can be built, so the screen closes right away.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected RongBaoBindPresenter setPresenter() {
        return new RongBaoBindPresenter();
    }

    /**
     * The network-failure and loading callbacks are left empty, so this screen shows no indicator
     * or error of its own for these requests.
     */
    @Override
    public void onNetworkConnectFailed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Always toasts the server message. On result 1 it starts a countdown of 60 and stores
     * data.aid for the later submit. A body that is not valid JSON is ignored, and aid keeps its
     * previous value.
     */
    @Override
    public void onSendCode(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(this, jsonObject.optString("message"));
            // optInt yields 0 when result is missing or not numeric, so such a response is treated
            // like a failure.
            if (jsonObject.optInt("result") == 1) {
                cdtCountdown.startCountDown(60);
                JSONObject dataObje = jsonObject.optJSONObject("data");
                aid = dataObje.optString("aid");
                Log.e("data---aid", data);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Toasts the server message and, on result 1, closes the screen so the user returns to
     * whatever started it.
     */
    @Override
    public void onSaveBank(String data) {
        Log.e("data---绑定银行卡", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(this, jsonObject.optString("message"));
            if (jsonObject.optInt("result") == 1) {
                JSONObject dataObje = jsonObject.optJSONObject("data");
                String agreeNo = dataObje.optString("AgreeNo");
                finish();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Checks run in order: code entered, then aid received, then id present. The first failing
     * check toasts and stops, and an empty aid means no successful send-code response has arrived
     * yet.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String mobilecode = phonecodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobilecode)) {
            ToastUtils.showShort(this, "请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(aid)) {
            ToastUtils.showShort(this, "网络异常，请重试");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort(this, "网络异常，请重试");
            return;
        }
        mPresenter.saveBank(stype, id, aid, mobilecode);
    }

    /**
     * Fields are trimmed, so whitespace-only input counts as empty. The first empty field, checked
     * in the order card number, name, ID number, phone, stops with its own toast.
     */
    @OnClick(R.id.cdt_countdown)
    public void sendCode() {
        String bankcode = bankcodeEt.getText().toString().trim();
        String turename = turenameEt.getText().toString().trim();
        String persioncode = persioncodeEt.getText().toString().trim();
        String bankphone = bankphoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(bankcode)) {
            ToastUtils.showShort(this, "请输入您的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(turename)) {
            ToastUtils.showShort(this, "请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(persioncode)) {
            ToastUtils.showShort(this, "请输入您的身份证号");
            return;
        }
        if (TextUtils.isEmpty(bankphone)) {
            ToastUtils.showShort(this, "请输入您的预留手机号");
            return;
        }
        // The request uses the server's key names bankcode, realname, card, mobile, id and stype.
        // The presenter receives it as a JSON string.
        try {
            JSONObject json = new JSONObject();
            json.put("bankcode", bankcode);
            json.put("realname", turename);
            json.put("card", persioncode);
            json.put("mobile", bankphone);
            json.put("id", id);
            json.put("stype", stype);
            mPresenter.sendBankCode(json.toString());
        } catch (JSONException e) {
        }
    }
}
