/*
 * Sends a user's feedback message, with an optional picture id, to the addLeaveMsg endpoint and
 * passes the raw reply to the view. The message and picture go in a nested "data" object inside
 * the common request envelope. The loading indicator is shown before the request and hidden after
 * the view receives the result.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.text.TextUtils;

import com.ralvivia.app.ddyh.activity.user.view.FeedbackView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackPresenter extends BasePresenter<FeedbackView> {

    public void sendFeedback(String msg, String imgId) {
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("lead", msg);
            // TextUtils.isEmpty is true for both null and "", so in either case the request
            // carries no "pic" key at all.
            if (!TextUtils.isEmpty(imgId)) {
                data.put("pic", imgId);
            }
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().addLeaveMsg(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        // The reply text is passed on unparsed, and its result code is not checked
                        // here.
                        getView().onFeedbackSucceed(result);
                        getView().hideLoading();
                    }
                });
    }
}
