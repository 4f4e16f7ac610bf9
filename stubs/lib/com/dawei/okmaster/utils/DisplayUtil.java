/*
 * STAND-IN: com.dawei.okmaster's display helper, a library no registry serves. Written from its
 * callers: screen width in pixels and dp to pixels.
 */
package com.dawei.okmaster.utils;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
