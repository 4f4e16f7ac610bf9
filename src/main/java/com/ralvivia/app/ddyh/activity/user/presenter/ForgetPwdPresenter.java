/*
 * Builds a request from the mobile number and SMS code and posts it to validSmsCode. The reply's
 * "result" field then selects a success or failure callback on the view, each carrying the reply's
 * "message". The loading indicator is shown before the call and hidden after the reply is handled.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.util.Log;

import com.ralvivia.app.ddyh.activity.user.view.ForgetPwdView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to check an SMS code: the "data" object carries the mobile and the code.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public void validSmsCode(String mobile, String code) {
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("mobile", mobile);
            data.put("code", code);
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().validSmsCode(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws JSONException {
                        Log.e("data---验证验证码", result);
                        JSONObject resultJson = new JSONObject(result);
                        // getInt throws JSONException when "result" is missing or not numeric, and
                        // accept declares that exception, so such a reply leaves accept before any
                        // view callback or hideLoading.
                        int code = resultJson.getInt("result");
                        // Only 1 counts as success: {"result":1,"message":"ok"} calls
                        // onSmsCodeValidSucceed("ok"), while {"result":0} calls
                        // onSmsCodeValidFailed(""), since optString returns an empty string for a
                        // missing key.
                        if (code == 1) {
                            getView().onSmsCodeValidSucceed(resultJson.optString("message"));
                        } else {
                            getView().onSmsCodeValidFailed(resultJson.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }
}
