/*
 * Keeps the AES key and IV that the login reply hands out; SafeUtils decrypts the reply data of
 * logged-in calls with them. Persisted beside the token so that both survive a restart.
 */
package com.ralvivia.app.common.md5;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvivia.app.ddyh.MyApplication;

public class UserManager {

    private static final String PREFS = "aes_config";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveKey(String key) {
        prefs().edit().putString("key", key).apply();
    }

    public void saveIv(String iv) {
        prefs().edit().putString("iv", iv).apply();
    }

    public String getKey() {
        return prefs().getString("key", "");
    }

    public String getIv() {
        return prefs().getString("iv", "");
    }
}
