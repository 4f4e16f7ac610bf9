/*
 * Loads the phone product list, one product's parameters and the loan-apply status, passing each
 * raw response string to the view. Each method builds the same JSON envelope of fixed client
 * fields and the UserManager token, posts it as application/json, and registers it with addTask.
 * getProductList and getMobileParams show loading and hide it once the view has the response.
 * getApplyLoanStatus shows and hides no loading state.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.ChoosePhoneView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePhonePresenter extends BasePresenter<ChoosePhoneView> {

    /**
     * 获取产品列表
     */
    public void getProductList() {
        getView().showLoading();

        JSONObject obj = new JSONObject();
        try {
            // No data object is added, so this request carries only the envelope fields.
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        addTask(RetrofitHelper.getInstance().getService().getChoosePhone(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onGetProductListSucceed(response);
                getView().hideLoading();
            }
        });
    }

    /**
     * id is final so the consumer can capture it; the view then receives the property id alongside
     * the parameters response.
     */
    public void getMobileParams(final String id) {
        getView().showLoading();

        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("propertyid", id);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        addTask(RetrofitHelper.getInstance().getService().getParams(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onGetMobileParamsSucceed(id, response);
                getView().hideLoading();
            }
        });
    }

    /**
     * gid is sent under data in the envelope, whereas OrderSucceedPresenter calls the same
     * getApplyLoanStatus service with a token-and-dynamic body. No loading indicator is shown or
     * hidden here.
     */
    public void getApplyLoanStatus(String gid) {
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("gid", gid);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onGetApplyLoanStatus(response);
            }
        });
    }
}
