/*
 * A notice with a title and a content (HTML allowed) and one button that closes it.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvivia.app.R;

public class TipsDialog extends Dialog {

    private TipsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mContent;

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

        public TipsDialog build() {
            final TipsDialog dialog = new TipsDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_orders_tips);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            ((TextView) dialog.findViewById(R.id.tv_tips_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.tv_tips_content))
                    .setText(mContent == null ? "" : Html.fromHtml(mContent));
            dialog.findViewById(R.id.btn_tips_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
