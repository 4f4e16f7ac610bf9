package cn.lorreren.octopus.aspirit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.R;

/**
 * 自动填充时显示的等待框, 不能被点击外部关闭; 返回键交给 setKeyListener 设置的监听.
 */
public class SpiritProgressDialog extends Dialog {

    public SpiritProgressDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(R.string.octopus_dialog_auto_fill);
        textView.setPadding(pad, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        setOnKeyListener(listener);
    }
}
