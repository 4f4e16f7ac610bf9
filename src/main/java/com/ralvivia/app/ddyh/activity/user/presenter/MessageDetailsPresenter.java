/*
 * Fetches the details of one message by id and passes the raw reply to the view. It neither shows
 * nor hides the loading indicator, and it does not inspect the reply's result code.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.ddyh.activity.user.view.MessageDetailsView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> {

    public void getMessageDetails(String msgId) {
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // The message id goes into "data" under "id" exactly as given. If msgId is null,
            // Android's JSONObject.put removes the key, so the request carries an empty data
            // object.
            data.put("id", msgId);
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getMessageDetails(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        getView().onGetMessageDetailsSucceed(result);
                    }
                });

    }
}
