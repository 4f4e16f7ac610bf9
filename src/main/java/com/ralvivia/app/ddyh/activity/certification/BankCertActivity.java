/*
 * Runs the bank card verification form. On creation it requests member info, and that reply fills
 * the name and ID number and then requests the province list, which builds the area picker. Each
 * reply and each user choice writes into one shared BankCertModel. The SMS button checks the form
 * and requests a code with that model. A successful reply starts a 60-second countdown and stores
 * the id and ordersn that the later commit sends back. The submit button adds the typed code and
 * commits the whole model through the presenter.
 */
package com.ralvivia.app.ddyh.activity.certification;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.certification.presenter.BankCertPresenter;
import com.ralvivia.app.ddyh.activity.certification.view.BankCertView;
import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.BankCertModel;
import com.ralvivia.app.ddyh.bean.BankInfo;
import com.ralvivia.app.ddyh.bean.Province;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.UserManager;
import com.ralvivia.app.ddyh.widget.ChooseAreaDialog;
import com.ralvivia.app.ddyh.widget.ChooseAreaDialogPhp;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡认证
 */
public class BankCertActivity extends BaseMvpActivity<BankCertView, BankCertPresenter> implements BankCertView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_num)
    TextView mTvIdNum;
    @BindView(R.id.tv_kaihu_bank)
    TextView mTvKaiHuBank;
    @BindView(R.id.tv_kaihu_shengshi)
    TextView mTvKaiHuArea;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_phone_num)
    TextView mEtPhoneNum;
    @BindView(R.id.et_bank_card_num)
    TextView mEtBankCardNum;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;

    /**
     * Becomes true when the area dialog is confirmed or bank card info arrives; isAllDone refuses
     * to go on until then.
     */
    private boolean mIsChooseArea = false;

    /**
     * Collects request fields over the screen's life: name and ID number from member info, region
     * IDs from the area picker, id and ordersn from the SMS reply, and form text at send time. The
     * same object is sent for the code request and for the commit.
     */
    private BankCertModel mBankCertModel = new BankCertModel();

    private CountdownHandler mCountdownHandler;

    /**
     * Holds the activity only weakly, so a pending delayed tick does not keep a finished activity
     * alive. A tick after the activity is collected is simply dropped.
     */
    private static class CountdownHandler extends Handler {
        private WeakReference<BankCertActivity> mWeakReference;

        public CountdownHandler(BankCertActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BankCertActivity activity = mWeakReference.get();
            if (activity != null) {
                // Each tick shows the current count and reschedules itself one second later until
                // the count reaches zero. With time 60 the label runs 60s, 59s … 1s and is then
                // restored.
                if (!activity.isCountFinish()) {
                    activity.displayTimeInfo();
                    this.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.stopCountTime();
                }
            }
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_cert;
    }

    private List<BankInfo> mBankInfoList;
    private BottomSheetDialog mDialogBankInfo;
    private ChooseAreaDialog mDialogChooseArea;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the load chain; member info must arrive before the province list is requested.
        getPresenter().getMemberInfo(UserManager.getInstance().getToken());

        // Created here, before any countdown can begin, because startCountTime only runs from an
        // SMS reply.
        mCountdownHandler = new CountdownHandler(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected BankCertPresenter setPresenter() {
        return new BankCertPresenter();
    }

    public boolean isAllDone() {
        // The phone field needs at least 7 characters, the card field at least 11, and an area
        // must be chosen. For example, a 6-digit phone fails.
        return mIsChooseArea && mEtPhoneNum.length() > 6 && mEtBankCardNum.length() > 10;
    }

    @Override
    public void onGetProvinceAreaSucceed(List<Province> data) {
        mDialogChooseArea = new ChooseAreaDialogPhp.Builder(this, data)
                .setListener(new ChooseAreaDialogPhp.OnButtonClickListener() {
                    @Override
                    public void onConfirm(String address, String provinceId, String cityId, String districtId, Dialog dialog) {
                        dialog.dismiss();
                        // Integer.parseInt throws NumberFormatException if the picker returns a
                        // non-numeric ID.
                        mBankCertModel.setProvinceID(Integer.parseInt(provinceId));
                        mBankCertModel.setCityID(Integer.parseInt(cityId));
                        mBankCertModel.setDisID(Integer.parseInt(districtId));
                        mBankCertModel.setAddress(address);
                        mTvKaiHuArea.setText(address);
                        mIsChooseArea = true;
                    }
                })
                .build();
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo data) {
        mTvName.setText(data.getTrueName());
        mTvIdNum.setText(data.getCardNo());

        mBankCertModel.setName(data.getTrueName());
        mBankCertModel.setCardno(data.getCardNo());

        // The area dialog exists only after both this call and the member info call succeed; until
        // then chooseBankArea does nothing.
        getPresenter().getProvinceArea();
    }

    @Override
    public void onCommitBankCertSucceed(String data,String message) {
        // Shows the second argument, not the first, before closing the screen.
        ToastUtils.showShort(this,message);

        finish();
    }

    @Override
    public void getMobileCodeSuccess(String data) {
        Log.e("data---短信验证码",data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.showShort(this,jsonObject.optString("message"));
            // Only result 1 starts the countdown and stores the order data; any other result just
            // shows the message. Malformed JSON is swallowed without feedback.
            if (jsonObject.optInt("result") == 1){
                // Reset so that a repeated request counts down from 60 again.
                time = 60;
                startCountTime();

                // Kept in the model so commitBankCert can send them back with the code.
                mBankCertModel.setId(jsonObject.optString("id"));
                mBankCertModel.setOrdersn(jsonObject.optString("ordersn"));
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onCommitBankCertFailed(String message) {
        Toast.makeText(BankCertActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo data) {

        mEtBankName.setText(data.getOpenBankName()); //银行支行
        mBankCertModel.setBankID(data.getBankID());  //银行ID
        mTvKaiHuBank.setText(data.getBankName());  //银行
        mBankCertModel.setProvinceID(data.getProvinceID());
        mBankCertModel.setCityID(data.getCityID());
        mBankCertModel.setDisID(data.getDisID());
        mIsChooseArea = true;

        String areaStr = data.getProName();

        // City and district names are appended only when present, so a province-only record shows
        // just the province name.
        if (data.getCityName() != null) {
            areaStr = areaStr + data.getCityName();
        }
        if (data.getDisName() != null) {
            areaStr = areaStr + data.getDisName();
        }

        mTvKaiHuArea.setText(areaStr);
        mEtBankCardNum.setText(data.getBankNo());
    }

    @OnClick(R.id.btn_submit)
    public void commitInfo() {
        // Completeness is checked first, and the SMS code only after that.
        if (isAllDone()) {

            if (mEtPhoneCode.length() <= 0) {
                ToastUtils.showShort(BankCertActivity.this, "请输入手机验证码");
                return;
            }

            mBankCertModel.setOpenBankName(mEtBankName.getText().toString());
            mBankCertModel.setMobile(mEtPhoneNum.getText().toString().trim());
            mBankCertModel.setBankNo(mEtBankCardNum.getText().toString());
            mBankCertModel.setCode(mEtPhoneCode.getText().toString());
            getPresenter().commitBankCert(UserManager.getInstance().getToken(), mBankCertModel);
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ll_kaihu_bank)
    public void chooseBank() {
        // Does nothing while no bank dialog has been set.
        if (mDialogBankInfo != null) {
            mDialogBankInfo.show();
        }
    }

    @OnClick(R.id.ll_kaihu_shengshi)
    public void chooseBankArea() {
        if (mDialogChooseArea != null) {
            mDialogChooseArea.show();
        }
    }

    @OnClick(R.id.tv_get_sms_code)
    public void getSmsCode() {
        if (isAllDone()) {
            mBankCertModel.setOpenBankName(mEtBankName.getText().toString());
            mBankCertModel.setMobile(mEtPhoneNum.getText().toString().trim());
            mBankCertModel.setBankNo(mEtBankCardNum.getText().toString().trim());
            // Cleared so a code request never carries an earlier typed code.
            mBankCertModel.setCode(null);
            getPresenter().getMobileCode(UserManager.getInstance().getToken(), mBankCertModel);
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal waits 200 ms; the Handler is created on the calling thread's looper.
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
                        dialog.dismiss();
                        // Retry restarts the whole chain from member info, which also requests the
                        // province list again.
                        getPresenter().getMemberInfo(UserManager.getInstance().getToken());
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

    /**
     * Shared with CountdownHandler, which reads it through isCountFinish and displayTimeInfo.
     */
    int time = 60; //倒数秒
    String displayText;

    public void startCountTime() {
        mTvGetSmsCode.setEnabled(false);//倒计时期间按钮不能点击
        // Saves the button's label so stopCountTime can put it back.
        displayText = mTvGetSmsCode.getText().toString();
        displayTimeInfo();

        // The first tick comes one second after the immediate display of the starting value.
        mCountdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void displayTimeInfo() {
        mTvGetSmsCode.setText(time + "s");
        // Decrements after displaying, so the shown value is one higher than the stored one.
        time--;
    }

    public boolean isCountFinish() {
        // The count is treated as finished at zero or below, so a negative value also stops the
        // ticks.
        return time <= 0;
    }

    public void stopCountTime() {
        mTvGetSmsCode.setEnabled(true);
        mTvGetSmsCode.setText(displayText);
        //再次获取验证码
    }
}
