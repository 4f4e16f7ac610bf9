package com.ralvivia.app.ddyh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvivia.app.R;

/**
 * New-version dialog: a title, the update notes, and "立即更新" / "以后再说" buttons. Single-button
 * mode (a forced update) shows only the confirm button. The buttons do not close the dialog: the
 * listener decides.
 */
public class UpdateDialog extends Dialog {

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private final Builder mBuilder;

    private UpdateDialog(@NonNull Activity activity, Builder builder) {
        super(activity);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView title = findViewById(R.id.tv_update_title);
        TextView content = findViewById(R.id.tv_update_content);
        TextView cancel = findViewById(R.id.tv_update_cancel);
        TextView confirm = findViewById(R.id.tv_update_confirm);
        title.setText(mBuilder.mTitle);
        content.setText(mBuilder.mContent);
        cancel.setVisibility(mBuilder.mSingleBtn ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onConfirm(UpdateDialog.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onCancel(UpdateDialog.this);
                }
            }
        });
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mContent;
        private boolean mSingleBtn;
        private OnButtonClickListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setSingleBtn(boolean singleBtn) {
            mSingleBtn = singleBtn;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public UpdateDialog build() {
            return new UpdateDialog(mActivity, this);
        }
    }
}
