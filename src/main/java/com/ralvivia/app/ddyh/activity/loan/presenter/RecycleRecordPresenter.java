/*
 * Loads the loan-record list, a popup image and a tips page for the recycle-record screen, handing
 * each raw reply string to the view. getLoanRecords and getTipsInfo post the shared envelope with
 * the UserManager token and hide loading once the view has the reply. getPopuIv posts a body of
 * client, token and a dynamic object, and shows or hides no loading state.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.RecycleRecordView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleRecordPresenter extends BasePresenter<RecycleRecordView> {

    public void getPopuIv() {
        JSONObject object = new JSONObject();
        try {
            // ID is put as the number 1, so dynamic serializes as {"ID":1};
            // RecycleRecordDetailsPresenter puts the string "1" instead.
            object.put("ID", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is read from UserManager and spliced into the string, giving
        // {"client":"android","token":"<token>","dynamic":{"ID":1}}.
        String requestJson = "{\"client\":\"android\",\"token\":\"" + UserManager.getInstance().getToken() + "\",\"dynamic\":" + object.toString() + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().getPopuIv(requestBody), new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                getView().onGetPopuFinish(s);
            }
        });
    }

    public void getLoanRecords(String token) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // Paging is fixed at page 0 with 99 rows, so callers cannot ask for another page or
            // size.
            object.put("page", 0);
            object.put("rows", 99);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        addTask(RetrofitHelper.getInstance().getService().getLoanRecords(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetLoanRecordsSucceed(s);
                getView().hideLoading();
            }
        });
    }

    public void getTipsInfo() {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // Id 22 is used on the shared single-page endpoint, where BuyVipPresenter sends 21 and
            // MobilePricePresenter sends 17.
            object.put("id", "22");
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                // The view gets the page reply unparsed before loading is hidden.
                getView().onGetTipsInfoSucceed(response);
                getView().hideLoading();
            }
        });
    }
}
