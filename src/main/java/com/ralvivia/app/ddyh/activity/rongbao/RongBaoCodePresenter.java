/*
 * Builds the JSON request bodies for the payment flow and posts them through the shared Retrofit
 * service, passing each raw reply to RongBaoCodeView. preparePay starts the payment, sendPayCode
 * asks again for the SMS code, and rongBaoPay submits the code. All three use one envelope of
 * token, client, package, ver and isaes, with a nested "data" object. preparePay and rongBaoPay
 * show loading before sending and hide it in the success consumer; sendPayCode does neither.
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

public class RongBaoCodePresenter extends BasePresenter<RongBaoCodeView> {
    /**
     * 发送支付短信验证码
     */
    public void sendPayCode(String stype,String id ) {
        // Needs only id and stype. The reply goes to onSendCode, the same callback whose success
        // restarts the activity's countdown.
        JSONObject rootObject = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("id", id);
            subObject.put("stype", stype);
            rootObject.put("token", UserManager.getInstance().getToken());
            rootObject.put("client", "android");
            rootObject.put("package", "ceshi.app");
            rootObject.put("ver", "1.0.0");
            rootObject.put("isaes", "0");
            rootObject.put("data", subObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());

        addTask(RetrofitHelper.getInstance().getService().sendPayCode(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().onSendCode(response);
            }
        });
    }

    /**
     * 预支付
     */
    public void preparePay(String stype, String id, String agreeId) {
        // The first argument is sent as "stype", the second as "id" and the third as "aid".
        // RongBaoCodeActivity passes stype, id and aid in that order, so each value lands under
        // its matching key.
        getView().showLoading();

        JSONObject rootObject = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("id", id);
            subObject.put("aid", agreeId);
            subObject.put("stype", stype);
            rootObject.put("token", UserManager.getInstance().getToken());
            rootObject.put("client", "android");
            rootObject.put("package", "ceshi.app");
            rootObject.put("ver", "1.0.0");
            rootObject.put("isaes", "0");
            rootObject.put("data", subObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());

        // Loading is hidden before onPrepareFinish runs, so the view sees it already off when it
        // handles the reply.
        addTask(RetrofitHelper.getInstance().getService().RBpreparePay(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                getView().onPrepareFinish(response);
            }
        });
    }

    //融宝支付
    public void rongBaoPay(String stype, String id, String agreeId, String code) {
        // Uses the same key mapping as preparePay, plus "msgcode" for the code the user typed. A
        // failed reply still arrives here as a string; the view decides by its "result".
        getView().showLoading();

        JSONObject rootObject = new JSONObject();
        try {
            JSONObject subObject = new JSONObject();
            subObject.put("id", id);
            subObject.put("stype", stype);
            subObject.put("aid", agreeId);
            subObject.put("msgcode", code);
            rootObject.put("token", UserManager.getInstance().getToken());
            rootObject.put("client", "android");
            rootObject.put("package", "ceshi.app");
            rootObject.put("ver", "1.0.0");
            rootObject.put("isaes", "0");
            rootObject.put("data", subObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());

        addTask(RetrofitHelper.getInstance().getService().payByRB(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                getView().onPayFinish(response);
            }
        });
    }
}
