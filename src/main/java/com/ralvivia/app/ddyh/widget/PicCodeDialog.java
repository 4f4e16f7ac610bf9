package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.widget.presenter.SendSmsPresenter;
import com.ralvivia.app.ddyh.widget.view.SendSmsView;

/**
 * The picture-code dialog in front of an SMS code request: it shows the captcha the server draws
 * for the phone, sends the typed code with the phone and type (1 forgotten password, 2 register)
 * through SendSmsPresenter, and on success tells the listener and closes. On failure it shows the
 * server's message, draws a new picture and stays.
 */
public class PicCodeDialog extends Dialog implements SendSmsView {

    public interface OnSendSmsSuccessListener {
        void onSuccess(Dialog dialog);
    }

    private final SendSmsPresenter mPresenter = new SendSmsPresenter();
    private String mPhoneNum;
    private int mType;
    private OnSendSmsSuccessListener mListener;
    private ImageView mIvPicCode;
    private EditText mEtPicCode;

    private PicCodeDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mPhoneNum;
        private int mType;
        private OnSendSmsSuccessListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setPhoneNum(String phoneNum) {
            mPhoneNum = phoneNum;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setListener(OnSendSmsSuccessListener listener) {
            mListener = listener;
            return this;
        }

        public PicCodeDialog build() {
            final PicCodeDialog dialog = new PicCodeDialog(mContext);
            dialog.mPhoneNum = mPhoneNum;
            dialog.mType = mType;
            dialog.mListener = mListener;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_pic_code);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.mIvPicCode = (ImageView) dialog.findViewById(R.id.iv_pic_code);
            dialog.mEtPicCode = (EditText) dialog.findViewById(R.id.et_pic_code);
            TextView confirm = (TextView) dialog.findViewById(R.id.tv_pic_code_confirm);
            TextView cancel = (TextView) dialog.findViewById(R.id.tv_pic_code_cancel);
            // Tapping the picture draws a new one.
            dialog.mIvPicCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.loadPicCode();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.mPresenter.getSmsCode(dialog.mEtPicCode.getText().toString().trim(),
                            dialog.mPhoneNum, dialog.mType);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.mPresenter.attach(dialog);
            dialog.loadPicCode();
            return dialog;
        }
    }

    /**
     * The server draws a new code for the phone on every request; the time keeps each address
     * apart so no cached picture is shown.
     */
    private void loadPicCode() {
        String url = Uri.parse(getContext().getString(R.string.api_base_url)).buildUpon()
                .appendEncodedPath("core/tool/captcha")
                .appendQueryParameter("phone", mPhoneNum)
                .appendQueryParameter("t", String.valueOf(System.currentTimeMillis()))
                .build().toString();
        Glide.with(getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIvPicCode);
    }

    @Override
    public void onSendSmsCodeSucceed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        if (mListener != null) {
            mListener.onSuccess(this);
        }
        dismiss();
    }

    @Override
    public void onSendSmsCodeFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        mEtPicCode.setText("");
        loadPicCode();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetworkConnectFailed() {
        Toast.makeText(getContext(), "连接网络失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        mPresenter.detach();
        super.dismiss();
    }
}
