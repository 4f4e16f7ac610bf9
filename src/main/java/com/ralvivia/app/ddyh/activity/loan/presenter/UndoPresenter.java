/*
 * Fetches two things for an UndoView: the details of one application and a tips page. Each is
 * posted as a JSON envelope {client, package, version, token, isaes, data} through the shared
 * Retrofit service. Both methods show loading, queue the call with addTask and, on success, pass
 * the raw response string to the matching view callback before hiding loading.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.UndoView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoPresenter extends BasePresenter<UndoView> {
    /**
     * 
     * 获取申请详情
     */

    public void getMyApplyLoan(String oid,String ordersn) {
        // The response goes unparsed to onGetMyApplyLoanSucceed, and loading is hidden after the
        // view has handled it.
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // The caller's record ID and order number are sent under the keys "oid" and "ordersn".
            data.put("oid",oid);
            data.put("ordersn",ordersn);


            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
            jsonObject.put("data",data);
        } catch (JSONException e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        addTask(RetrofitHelper.getInstance().getService().getMyApplyLoan(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetMyApplyLoanSucceed(s);
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取提示信息
     */

    public void getTipsInfo() {
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // The id is a fixed string rather than a parameter, so every call asks getSinglePage
            // for the same page.
            data.put("id", "22");

            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
            jsonObject.put("data",data);
        } catch (JSONException e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        // The request goes to the general getSinglePage endpoint. Only the callback name ties this
        // response to tips.
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetTipsInfoSucceed(s);
                getView().hideLoading();
            }
        });
    }
}
