/*
 * Shows the name and ID number carried in the launching intent. When submit is tapped it runs a
 * face authentication through AuthBuilder, and a successful result is parsed into a FaceModel and
 * sent with the user's token to IdCardCertPresenterPhp. The presenter reports back through
 * onIdCardCertSucceed, which closes the screen, or onIdCardCertFailed, which leaves it open so the
 * user can try again. Callers should build the intent with getIntent(context, trueName, cardid) so
 * the extras use the keys this screen reads.
 */
package com.ralvivia.app.ddyh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.dawei.okmaster.utils.ToastUtils;
import com.google.gson.Gson;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.bean.FaceModel;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;
import com.ralvivia.app.ddyh.config.DataSPUtils;
import com.ralvivia.app.ddyh.config.UserManager;

import java.util.Date;

public class IDCardCertActivityPhp extends BaseMvpActivity<IdCardCertViewPhp, IdCardCertPresenterPhp> implements IdCardCertViewPhp {

    private static final String EXTRA_CARD_ID = "cardid";
    private static final String EXTRA_TRUE_NAME = "truename";
    String mCardID;
    String mTrueName;

    private FaceModel mFaceModel;

    @BindView(R.id.tv_true_name)
    TextView mTvTrueName;
    @BindView(R.id.tv_card_id)
    TextView mTvCardId;

    /**
     * A static overload with parameters, so it sits beside the activity's own no-argument
     * getIntent without replacing it.
     */
    public static Intent getIntent(Context context, String trueName, String cardid) {
        Intent intent = new Intent(context, IDCardCertActivityPhp.class);
        intent.putExtra(EXTRA_TRUE_NAME, trueName);
        intent.putExtra(EXTRA_CARD_ID, cardid);
        return intent;
    }

    @Override
    protected IdCardCertPresenterPhp setPresenter() {
        return new IdCardCertPresenterPhp();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在这里做一些初始化处理
        Intent intent = getIntent();
        // Without an intent, the screen shows a toast and closes.
        if (intent == null) {
            Toast.makeText(this, "非法进入", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A missing extra leaves the field null, and the TextView then shows empty text.
            mCardID = intent.getStringExtra(EXTRA_CARD_ID);
            mTrueName = intent.getStringExtra(EXTRA_TRUE_NAME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text is set on every resume from the values read in onCreate.
        mTvTrueName.setText(mTrueName);
        mTvCardId.setText(mCardID);
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_idcard_cert_php;
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(0, true);
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.btn_submit)
    public void startCertIDCard() {
        //用时间戳生成本次认证的编号
        String inscode = "ddyh_" + new Date().getTime();
        String regcode = DataSPUtils.getIdCerKey();
        AuthBuilder builder = new AuthBuilder(inscode, regcode, "", new OnResultListener() {
            @Override
            public void onResult(String data) {
                Log.e("data---" + "扫描结果", data);
                // The SDK's result string is mapped onto FaceModel, and isAuthSucceed decides
                // which branch runs.
                FaceModel faceModel = new Gson().fromJson(data, FaceModel.class);
                if (faceModel.isAuthSucceed()) {
                    // Stored so that startIdCardCert sends this exact result.
                    mFaceModel = faceModel;
                    startIdCardCert();
                } else {
                    Toast.makeText(IDCardCertActivityPhp.this, "验证失败，你可以点击按钮重新验证", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the face-authentication flow; its outcome arrives later in onResult above.
        builder.faceAuth(this);
    }

    private void startIdCardCert() {
        ToastUtils.showShort(this, "认证资料提交中，请稍后");
        // Sends the current token with the stored result; the verdict returns through
        // onIdCardCertSucceed or onIdCardCertFailed.
        mPresenter.IdCardCert(UserManager.getInstance().getToken(), mFaceModel);
    }

    @Override
    public void onNetworkConnectFailed() {
        // A connection failure closes the screen.
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the server's message and closes the screen.
     */
    @Override
    public void onIdCardCertSucceed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        this.finish();
    }

    /**
     * Shows the server's message but keeps the screen open, so submit can be tapped again for a
     * new authentication.
     */
    @Override
    public void onIdCardCertFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
