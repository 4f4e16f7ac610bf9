/*
 * Resets a password from the mobile number, SMS code and new password, then maps the reply's
 * "result" to a success or failure callback that carries its "message". The new password is sent
 * twice, under "pwd" and "confpwd", each time as the output of SafeUtils.getEncryptPwd.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.util.Log;

import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.user.view.ResetPwdView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    public void resetPwd(String mobile, String password, String code) {
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("pwd", SafeUtils.getEncryptPwd(password));
            data.put("mobile", mobile);
            data.put("code", code);
            // confpwd is computed from the same password argument as pwd, so the confirmation is
            // built here from one input rather than from a second user entry.
            data.put("confpwd", SafeUtils.getEncryptPwd(password));
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().resetPwd(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The raw reply is logged at error level before parsing. getInt then
                        // throws if "result" is missing or not numeric, and only a value of 1
                        // selects onResetPwdSucceed.
                        Log.e("data---找回密码", result);
                        JSONObject resultJson = new JSONObject(result);
                        int code = resultJson.getInt("result");
                        if (code == 1) {
                            getView().onResetPwdSucceed(resultJson.optString("message"));
                        } else {
                            getView().onResetPwdFailed(resultJson.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }
}
