/*
 * dp to pixel conversion for the current screen density.
 */
package com.ralvivia.app.common.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
