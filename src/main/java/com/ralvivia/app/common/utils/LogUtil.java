/*
 * Debug logging under one tag.
 */
package com.ralvivia.app.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ralvivia";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
