/*
 * A small spinner dialog shown while a request runs. It cannot be cancelled by the user.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralvivia.app.R;

public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
