/*
 * STAND-IN: com.dawei.okmaster's toast helper, a library no registry serves. Written from its
 * callers: shows a short Toast.
 */
package com.dawei.okmaster.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
