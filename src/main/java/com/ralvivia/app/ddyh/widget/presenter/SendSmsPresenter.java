/*
 * Builds a JSON envelope with fixed client fields, the current user token, and a data object
 * holding type, mobile and captcha. It posts the envelope as an application/json body through the
 * Retrofit service's getSmsCode call. It then passes the server's message to the attached
 * SendSmsView as success or failure, depending on the result field.
 */
package com.ralvivia.app.ddyh.widget.presenter;

import android.util.Log;

import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;
import com.ralvivia.app.ddyh.widget.view.SendSmsView;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsPresenter extends BasePresenter<SendSmsView> {

    public void getSmsCode( String captcha, String mobile, int type) {
        JSONObject parentObj = new JSONObject();
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("type", type);
            dataObj.put("mobile", mobile);
            dataObj.put("captcha", captcha);

            parentObj.put("client", "android");
            parentObj.put("package", "ceshi.app");
            parentObj.put("version", "1.0.0");
            parentObj.put("token", UserManager.getInstance().getToken());
            parentObj.put("isaes", "0");
            parentObj.put("data", dataObj);
        } catch (JSONException e) {

        }
        // The body is sent even if building the JSON failed part way, and it then carries only the
        // fields put before the exception.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parentObj.toString());
        // addTask from BasePresenter receives the request and the consumer that parses the
        // response string.
        addTask(RetrofitHelper.getInstance().getService().getSmsCode(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                Log.e("data---注册验证码", data);
                JSONObject object = new JSONObject(data);

                // optInt gives 0 when result is missing, so a reply without it goes to
                // onSendSmsCodeFailed.
                int result = object.optInt("result");
                if (result == 1) {
                    getView().onSendSmsCodeSucceed(object.optString("message"));
                } else {
                    getView().onSendSmsCodeFailed(object.optString("message"));
                }

            }
        });
    }
}
