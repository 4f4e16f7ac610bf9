/*
 * Stores and reads one string under idCerKey in the private user_data preferences. apply writes
 * asynchronously, and a missing value reads back as an empty string.
 */
package com.ralvivia.app.ddyh.config;

import android.content.Context;

import com.ralvivia.app.ddyh.MyApplication;

public class DataSPUtils {
    public static void saveIdCerKey(String key) {
        MyApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .edit()
                .putString("idCerKey", key)
                .apply();
    }

    public static String getIdCerKey() {
        return MyApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("idCerKey", "");
    }
}
