/*
 * Loads an order's details and a popup image, cancels a loan application, and fetches the loan
 * contract for the recycle-record details screen. getOrderDetails and cancelLoanApply post the
 * shared envelope with oid and ordersn under data and pass the raw reply to the view. getPopuIv
 * and getPhoneProtocol build a smaller body around a dynamic object, and getPhoneProtocol parses
 * the reply and forwards only the contract content. Loading is shown only by getOrderDetails,
 * while getOrderDetails and getPhoneProtocol both hide it.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.RecycleRecordDetailsView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordDetailsPresenter extends BasePresenter<RecycleRecordDetailsView> {

    public void getOrderDetails(String oid, String ordersn) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("oid", oid);
            object.put("ordersn", ordersn);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        addTask(RetrofitHelper.getInstance().getService().getOrderDetail(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onGetOrderSuccess(response);
                getView().hideLoading();
            }
        });
    }

    public void getPopuIv() {
        JSONObject object = new JSONObject();
        try {
            // ID is put as the string "1", so dynamic serializes as {"ID":"1"};
            // RecycleRecordPresenter puts the number instead, giving {"ID":1}.
            object.put("ID", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestJson = "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().getPopuIv(requestBody), new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                getView().onGetPopuFinish(s);
            }
        });
    }

    /**
     * No loading indicator is shown, and the raw reply goes straight to onCancelLoanSucceed.
     */
    public void cancelLoanApply(String oid, String ordersn) {
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("oid", oid);
            object.put("ordersn", ordersn);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        addTask(RetrofitHelper.getInstance().getService().cancelLoanApply(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onCancelLoanSucceed(response);
            }
        });
    }

    public void getPhoneProtocol(String loanid) {
        JSONObject object = new JSONObject();
        try {
            object.put("loanid", loanid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This body carries no token, only client and the loanid object; for example, loanid 42
        // gives {"client":"android","dynamic":{"loanid":"42"}}.
        String requestJson = "{\"client\":\"android\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().getLoanContract(requestBody), new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                // optInt yields 0 when result is missing, so that case is handled like any failure
                // and no content reaches the view.
                if (obj.optInt("result") == 1) {
                    // optString returns a nested object's JSON text as well as a plain string, so
                    // re-parsing works whether data arrives as an object or as encoded JSON. A
                    // data value that is not JSON makes the constructor throw before hideLoading.
                    String data = obj.optString("data");
                    JSONObject dataJson = new JSONObject(data);
                    getView().onGetPhoneProtocolSucceed(dataJson.optString("content"));
                }
                // This runs whether or not result was 1, even though this method never calls
                // showLoading.
                getView().hideLoading();
            }
        });
    }
}
