/*
 * The logged-in user: token, UID and user name, persisted so that a login survives a restart.
 * getToken is null when logged out, so that the request envelope leaves the key out.
 */
package com.ralvivia.app.ddyh.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvivia.app.ddyh.MyApplication;

public class UserManager {

    private static final String PREFS = "user_config";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveLoginData(String username, String token, String uid) {
        prefs().edit().putString("username", username).putString("token", token).putString("uid", uid).apply();
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }
}
