/*
 * Collects feedback text, sends it through FeedBackPresenter and reacts to the server's JSON
 * reply. A reply with result 1 shows a single-button dialog whose confirm closes the screen. Any
 * other result shows the server's message as a toast. A network failure opens a two-button dialog
 * that can resend through sendFeedback.
 */
package com.ralvivia.app.ddyh.activity.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dawei.okmaster.utils.ToastUtils;
import com.ralvivia.app.R;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.user.presenter.FeedBackPresenter;
import com.ralvivia.app.ddyh.activity.user.view.FeedbackView;
import com.ralvivia.app.ddyh.common.BaseMvpActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedBackPresenter> implements FeedbackView {

    /**
     * Filled in by FeedbackActivity_ViewBinding and null again after unbind.
     */
    @BindView(R.id.et_feedback)
    EditText mEditText;

    @Override
    protected void initView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected FeedBackPresenter setPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Dismissal runs 100 ms later on the thread that created this Handler, so the loading
        // dialog stays up briefly after hideLoading is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    /**
     * Only confirm does anything here: it dismisses the dialog and finishes the activity, so a
     * successful submission leaves the screen.
     */
    private void showTipsDialog(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent(message)
                .setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {

                    @Override
                    public void onCancel(Dialog dialog) {

                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).build().show();
    }

    @Override
    public void onNetworkConnectFailed() {
        hideLoading();
        new CustomDialog.Builder(this)
                .setTitle("提交失败")
                .setContent("是否尝试重新提交?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Retry calls sendFeedback again, which re-reads the current text, so any
                        // edits made in the meantime are what gets sent.
                        sendFeedback();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @OnClick(R.id.btn_commit)
    public void sendFeedback() {
        // Counts raw characters, so text made only of spaces passes this check; for example, two
        // spaces have length 2 and are sent.
        if (mEditText.length() == 0) {
            Toast.makeText(this, "说点什么呗", Toast.LENGTH_SHORT).show();
            return;
        }

        getPresenter().sendFeedback(mEditText.getText().toString(), "");
    }

    @Override
    public void onFeedbackSucceed(String response) {
        JSONObject jsonObject;
        try {
            // A reply that is not JSON throws here, and in that case neither a dialog nor a toast
            // is shown.
            jsonObject = new JSONObject(response);
            Log.e("data---反馈结果", response);
            // The decrypted string is only logged; "result" and "message" are read from the outer
            // object.
            String data = SafeUtils.getDecryptStr(jsonObject);
            Log.e("data---反馈结果", data);
            // optInt yields 0 when "result" is missing or not numeric, so such replies take the
            // toast branch.
            if (jsonObject.optInt("result") == 1) {
                showTipsDialog(jsonObject.optString("message"));
            } else {
                ToastUtils.showShort(this, jsonObject.optString("message"));
            }
        } catch (JSONException e) {

        }
    }
}
