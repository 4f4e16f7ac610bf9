/*
 * The agreement dialog of the price screen: a title, the body text, a protocol link and two
 * buttons. Tapping the link calls onReadProtocol and leaves the dialog open; the buttons call
 * onConfirm / onCancel and leave dismissing to the listener.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvivia.app.R;

public class ProtocolDialog extends Dialog {

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        void onReadProtocol(Dialog dialog);
    }

    private ProtocolDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mProtocolText;
        private String mContent;
        private String mConfirmText;
        private String mCancelText;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setProtocolText(String protocolText) {
            mProtocolText = protocolText;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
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

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public ProtocolDialog build() {
            final ProtocolDialog dialog = new ProtocolDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_orders_protocol);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            ((TextView) dialog.findViewById(R.id.tv_protocol_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.tv_protocol_content)).setText(mContent);
            ((TextView) dialog.findViewById(R.id.tv_protocol_link))
                    .setText("《" + (mProtocolText == null ? "" : mProtocolText) + "》");
            TextView confirm = (TextView) dialog.findViewById(R.id.btn_protocol_confirm);
            TextView cancel = (TextView) dialog.findViewById(R.id.btn_protocol_cancel);
            if (mConfirmText != null) {
                confirm.setText(mConfirmText);
            }
            if (mCancelText != null) {
                cancel.setText(mCancelText);
            }
            dialog.findViewById(R.id.tv_protocol_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReadProtocol(dialog);
                    }
                }
            });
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
