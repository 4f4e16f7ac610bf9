package cn.lorreren.octopus.aspirit.utils;

import android.util.Log;

public class OctopusLog {
    private static final String TAG = "octopus";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
