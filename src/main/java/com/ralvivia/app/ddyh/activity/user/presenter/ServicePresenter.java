/*
 * Loads customer service information. The request is the bare envelope with no data object. When
 * the reply's "result" is 1, Gson maps its "data" field into a ServiceBean for the view; otherwise
 * the reply's "message" is reported as a failure. The loading indicator is shown before the
 * request and hidden after the reply is handled.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.app.ddyh.activity.user.view.ServiceView;
import com.ralvivia.app.ddyh.bean.ServiceBean;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePresenter extends BasePresenter<ServiceView> {

    public void getServiceInfo(String id){
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getServiceInfo(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The raw reply is logged at error level before parsing.
                        Log.e("data---客服信息", result);
                        JSONObject jsonObject = new JSONObject(result);
                        // optInt gives 0 when "result" is absent, so a reply without it takes the
                        // failure branch rather than throwing.
                        int code = jsonObject.optInt("result");
                        if (code == 1) {
                            // optString returns a nested JSON object as its text, which Gson then
                            // maps onto ServiceBean's fields.
                            String data = jsonObject.optString("data");
                            ServiceBean serviceBean = new Gson().fromJson(data, ServiceBean.class);
                            getView().onGetServiceInfoSucceed(serviceBean);
                        } else {
                            getView().onGetServiceInfoFailed(jsonObject.optString("message"));
                        }
                        getView().hideLoading();
                    }
                });
    }
}
