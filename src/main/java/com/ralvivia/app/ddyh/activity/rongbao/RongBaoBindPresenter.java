/*
 * Builds JSON request bodies for the card-binding screen and posts them through the shared
 * Retrofit service. Each raw response string goes to the attached RongBaoBindView. Both requests
 * use the same envelope of token, client, package, ver and isaes, with the payload under "data".
 * sendBankCode asks for an SMS code and reports through onSendCode. saveBank submits the card with
 * that code, showing loading before the request and hiding it before onSaveBank. A view must be
 * attached before either call, because both reach getView().
 */
package com.ralvivia.app.ddyh.activity.rongbao;

import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RongBaoBindPresenter extends BasePresenter<RongBaoBindView> {
    /**
     * 发送绑卡短信验证码
     */
    public void sendBankCode(String data) {
        // Unlike the other requests in this package, "data" here is the card fields' JSON text,
        // not a nested object.
        JSONObject rootObject = new JSONObject();
        try {
            rootObject.put("token", UserManager.getInstance().getToken());
            rootObject.put("client", "android");
            rootObject.put("package", "ceshi.app");
            rootObject.put("ver", "1.0.0");
            rootObject.put("isaes", "0");
            rootObject.put("data", data);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());

        // The consumer passes the unparsed reply on, so the view does all parsing and any result
        // check.
        addTask(RetrofitHelper.getInstance().getService().sendBankCode(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().onSendCode(response);
            }
        });
    }

    /**
     * 保存银行卡
     */
    public void saveBank(String stype, String id, String aid, String msgCode) {
        // Loading is shown here and hidden only inside the success consumer below.
        getView().showLoading();

        JSONObject rootObject = new JSONObject();
        try {
            // Each argument goes under the key of its name; msgCode goes to "msgcode".
            JSONObject subObject = new JSONObject();
            subObject.put("stype", stype);
            subObject.put("id", id);
            subObject.put("aid", aid);
            subObject.put("msgcode", msgCode);
            rootObject.put("token", UserManager.getInstance().getToken());
            rootObject.put("client", "android");
            rootObject.put("package", "ceshi.app");
            rootObject.put("ver", "1.0.0");
            rootObject.put("isaes", "0");
            rootObject.put("data", subObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());

        addTask(RetrofitHelper.getInstance().getService().bankSave(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                getView().onSaveBank(response);
            }
        });
    }

}
