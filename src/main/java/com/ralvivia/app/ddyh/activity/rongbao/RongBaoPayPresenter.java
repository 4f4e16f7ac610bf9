/*
 * Builds a JSON request for the bank list and sends it through the Retrofit service. The request
 * holds the user's token, fixed client fields and a nested "data" object made from the three
 * arguments. The raw response string is passed back to the attached RongBaoPayView. showLoading is
 * called before the request, and hideLoading is called in the consumer when the response arrives.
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

public class RongBaoPayPresenter extends BasePresenter<RongBaoPayView> {
    /*获取银行列表*/
    public void getRBPayBankList(String stype, String id, String oid) {
        getView().showLoading();
        JSONObject json = new JSONObject();
        try {
            // The inner payload puts each argument under the key of its name.
            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("oid", oid);
            data.put("stype", stype);
            json.put("token", UserManager.getInstance().getToken());
            json.put("client", "android");
            json.put("package", "ceshi.app");
            json.put("ver", "1.0.0");
            json.put("isaes", "0");
            json.put("data", data);
        } catch (JSONException e) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        // The consumer receives the reply as an unparsed String, and parsing is left to
        // onGetBankList.
        addTask(RetrofitHelper.getInstance().getService().getRBPayBankList( body), new Consumer<String>() {
            @Override
            public void accept(String respose) throws Exception {
                getView().hideLoading();
                getView().onGetBankList(respose);
            }
        });
    }
}
