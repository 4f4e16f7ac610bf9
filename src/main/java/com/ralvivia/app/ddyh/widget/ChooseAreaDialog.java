package com.ralvivia.app.ddyh.widget;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The area dialog that ChooseAreaDialogPhp.Builder builds: the same bottom, full-width dialog as
 * ChooseAreaDialogPhp (one thing under two names), so its onCreate runs for it.
 */
public class ChooseAreaDialog extends ChooseAreaDialogPhp {

    public ChooseAreaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
