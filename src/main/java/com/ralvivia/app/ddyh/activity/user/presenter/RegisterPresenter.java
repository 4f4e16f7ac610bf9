/*
 * Registers an account and loads the user agreement text. register sends the mobile number, the
 * SMS code and the output of SafeUtils.getEncryptPwd, then parses the reply's "result" to choose
 * between the success and failure callbacks. getUserProtocol fetches a fixed single page and
 * passes its raw text on. Both methods show the loading indicator before the request and hide it
 * after the reply is handled.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.user.view.RegisterView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void register(String mobile, String password, String code) {
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // Only the value returned by getEncryptPwd is sent under "pwd"; the plain password is
            // never put into the request.
            data.put("pwd", SafeUtils.getEncryptPwd(password));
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
        addTask(RetrofitHelper.getInstance().getService().register(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws if "result" is missing or not a number, which ends accept
                        // with that exception. Any other number, for example 0, shows the failure
                        // message, or "" when "message" is absent.
                        int code = jsonObject.getInt("result");
                        if (code == 1) {
                            // The success callback takes no arguments, so the reply's message is
                            // dropped on this path.
                            getView().showRegisterSucceed();
                        } else {
                            getView().showRegisterFailed(jsonObject.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }

    public void getUserProtocol() {
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // The page id is fixed and sent as a string. SettingPresenter calls the same
            // getSinglePage endpoint with other ids, sent as numbers.
            data.put("id", "8");
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        getView().onGetUserProtocolSucceed(result);
                        getView().hideLoading();
                    }
                });
    }
}
