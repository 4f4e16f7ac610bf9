/*
 * The transfer confirmation dialog: a title, a message, a remark field with its hint, confirm and
 * cancel. Confirm hands the remark as typed (possibly empty) to the listener; the buttons only
 * call the listener, which decides whether to dismiss.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivia.app.R;

public class PaymentConfirmDialog extends Dialog {

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog, String remark);

        void onCancel(Dialog dialog);
    }

    private PaymentConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mContent;
        private String mHintText;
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

        public Builder setHintText(String hintText) {
            mHintText = hintText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public PaymentConfirmDialog build() {
            final PaymentConfirmDialog dialog = new PaymentConfirmDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_confirm);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            TextView title = (TextView) dialog.findViewById(R.id.tv_payment_dialog_title);
            TextView content = (TextView) dialog.findViewById(R.id.tv_payment_dialog_content);
            final EditText remark = (EditText) dialog.findViewById(R.id.et_payment_dialog_remark);
            TextView confirm = (TextView) dialog.findViewById(R.id.tv_payment_dialog_confirm);
            TextView cancel = (TextView) dialog.findViewById(R.id.tv_payment_dialog_cancel);

            title.setText(mTitle);
            content.setText(mContent);
            remark.setHint(mHintText);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onConfirm(dialog, remark.getText().toString());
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
