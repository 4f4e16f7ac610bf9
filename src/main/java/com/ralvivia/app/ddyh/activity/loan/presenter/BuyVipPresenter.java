/*
 * Requests loan-related data for the buy-VIP screen and hands each raw response string to the
 * view. Each method first shows loading. It then builds a JSON envelope of fixed client, package
 * and version values, the token from UserManager and isaes, with the call's own parameters nested
 * under data. The envelope is posted as application/json through the RetrofitHelper service and
 * registered with addTask. The success consumer passes the response on unparsed and then hides
 * loading, and getLoanMoneyInfo picks one of two endpoints depending on whether a term was given.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.BuyVipView;
import com.ralvivia.app.ddyh.bean.XuJieBean;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipPresenter extends BasePresenter<BuyVipView> {

    /**
     * 获取账单时间
     */
    public void getLoanTime(String oid, String ordersn) {
        // hideLoading is called only from the consumer below, after the view has received the
        // response.
        getView().showLoading();

        JSONObject obj = new JSONObject();
        // A JSONException is caught and dropped, so the body is still sent with whatever fields
        // were added before it.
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
        addTask(RetrofitHelper.getInstance().getService().getLoanTime(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                getView().onGetLoanTimeSucceed(response);
                getView().hideLoading();
            }
        });
    }

    /**
     * 获取用户服务协议
     */
    public void getUserServiceProtocol() {
        getView().showLoading();

        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // The fixed id is sent to the same single-page endpoint that the other presenters call
            // with ids 17 and 22.
            object.put("id", "21");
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
                getView().onGetUserServiceProtocolSucceed(response);
                getView().hideLoading();
            }
        });
    }

    /**
     * With a term, termid is added to data and getXuJieMoneyInfo is called; with null, only oid
     * and ordersn go to getHuanKuanMoneyInfo. Both paths report through onGetLoanMoneyInfoSucceed,
     * so the view gets no sign of which endpoint answered.
     */
    public void getLoanMoneyInfo(String oid, String ordersn, XuJieBean.TermlistBean termlistBean) {
        getView().showLoading();

        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("oid", oid);
            object.put("ordersn", ordersn);
            if (termlistBean != null) {
                object.put("termid", termlistBean.getID());
            }
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        // This repeats the null test from the body build, so the endpoint chosen always matches
        // whether termid was included.
        if (termlistBean != null) {
            addTask(RetrofitHelper.getInstance().getService().getXuJieMoneyInfo(body), new Consumer<String>() {
                @Override
                public void accept(String response) {
                    getView().onGetLoanMoneyInfoSucceed(response);
                    getView().hideLoading();
                }
            });
        } else {
            addTask(RetrofitHelper.getInstance().getService().getHuanKuanMoneyInfo(body), new Consumer<String>() {
                @Override
                public void accept(String response) {
                    getView().onGetLoanMoneyInfoSucceed(response);
                    getView().hideLoading();
                }
            });
        }


    }
}
