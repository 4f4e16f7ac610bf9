/*
 * Fetches the signed-in member's profile for the MineView and shows the loading dialog while the
 * request runs. The request carries only the envelope fields with the current token. The reply's
 * data field is encrypted: it is decrypted with SafeUtils and parsed by Gson into UserInfo when
 * result is 1; otherwise the server's message goes to onGetUserInfoFailed.
 */
package com.ralvivia.app.ddyh.activity.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.home.view.MineView;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * 获取用户个人信息
     */
    public void getUserInfo(String token) {
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---个人信息", response);
                JSONObject object = new JSONObject(response);
                // optInt gives 0 for a missing result, which takes the failure branch; message
                // then falls back to an empty string.
                if (object.optInt("result") == 1) {
                    // data is decrypted here and parsed straight into UserInfo.
                    getView().onGetUserInfoSucceed(new Gson().fromJson(SafeUtils.decrypt(object.optString("data")), UserInfo.class));
                } else {
                    getView().onGetUserInfoFailed(object.optString("message"));
                }
                // Hides the dialog after either branch; an exception from decryption or parsing
                // skips it.
                getView().hideLoading();
            }
        });
    }

}
