/*
 * A two-button message dialog: title, content, confirm and cancel. The buttons only call the
 * listener; the listener decides whether to dismiss. In single-button mode only confirm shows.
 */
package com.ralvivia.app.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvivia.app.R;

public class CustomDialog extends Dialog {

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mContent;
        private String mConfirmText = "确定";
        private String mCancelText = "取消";
        private boolean mSingleBtn;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setSingleBtn(boolean singleBtn) {
            mSingleBtn = singleBtn;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public CustomDialog build() {
            final CustomDialog dialog = new CustomDialog(mContext);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            TextView content = (TextView) dialog.findViewById(R.id.tv_dialog_content);
            TextView confirm = (TextView) dialog.findViewById(R.id.tv_dialog_confirm);
            TextView cancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
            View divider = dialog.findViewById(R.id.v_dialog_btn_divider);

            title.setText(mTitle);
            title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            content.setText(mContent);
            confirm.setText(mConfirmText);
            cancel.setText(mCancelText);
            if (mSingleBtn) {
                cancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
            return dialog;
        }
    }
}
