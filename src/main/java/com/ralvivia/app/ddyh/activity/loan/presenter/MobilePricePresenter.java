/*
 * Fetches tip text, a price quote, certification state and lists, and the phone protocol page for
 * the mobile-price screen. getTipsInfo, getMoneyNowPhp and getPhoneProtocol post the shared
 * envelope with the UserManager token and their parameters under data, then pass the raw response
 * string to the view. The two certification methods instead send a short hand-built body with a
 * caller-supplied token and an empty dynamic object. They receive a ResponseMsg and decode it
 * before calling the view: getCertStatus parses data into a CertState, and getCertInfo splits the
 * list into certified and uncertified items.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.google.gson.Gson;
import com.ralvivia.app.ddyh.activity.loan.view.MobilePriceView;
import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.bean.ResponseMsg;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePricePresenter extends BasePresenter<MobilePriceView> {

    /**
     * The consumer here calls only onGetTipsInfoSucceed; unlike getMoneyNowPhp and
     * getPhoneProtocol, it does not call hideLoading.
     */
    public void getTipsInfo(String gid, String goodinfo) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("gid", gid);
            object.put("goodinfo", goodinfo);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        addTask(RetrofitHelper.getInstance().getService().getTipsInfoPhp(body), new Consumer<String>() {


            @Override
            public void accept(String s) throws Exception {
                getView().onGetTipsInfoSucceed(s);
            }
        });
    }

    public void getMoneyNowPhp(String gid, String goodinfo) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            object.put("gid", gid);
            object.put("goodinfo", goodinfo);
            obj.put("client", "android");
            obj.put("package", "ceshi.app");
            obj.put("version", "1.0.0");
            obj.put("token", UserManager.getInstance().getToken());
            obj.put("isaes", "0");
            obj.put("data", object);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getMoneyNowPhp(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetMoneySucceed(s);
                getView().hideLoading();
            }
        });
    }

    public void getCertStatus(String token) {
        // The body is built by string concatenation; for example, token abc gives
        // {"token":"abc","client":"android","dynamic":{}}.
        String requestJson = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().getCertState(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // A result of 1 leads to Gson parsing data into CertState for the success
                // callback, and any other value sends the message to the failure callback.
                if (responseMsg.getResult() == 1) {
                    getView().onGetCertStateSucceed(new Gson().fromJson(responseMsg.getData(), CertState.class));
                } else {
                    getView().onGetCertStateFailed(responseMsg.getMessage());
                }
            }
        });
    }


    public void getCertInfo(String token) {
        String requestJson = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().certSetInfo(requestBody), new Consumer<ResponseMsg>() {
            @Override
            public void accept(ResponseMsg responseMsg) throws Exception {
                // This method tests isSuccess rather than result, and a response that fails the
                // test reaches no view callback.
                if (responseMsg.isSuccess()) {
                    List<CertBean> list = responseMsg.getList();
                    //是否已认证
                    List<CertBean> hasCert = new ArrayList<>();
                    //未认证认证
                    List<CertBean> noCert = new ArrayList<>();
                    // Only beans with isShow 0 are kept; among those, isCert 1 goes to hasCert and
                    // any other value to noCert. For beans (isShow 0, isCert 1), (0, 0) and (1,
                    // 1), hasCert gets the first, noCert the second, and the third is dropped.
                    for (CertBean bean : list) {
                        if (bean.getIsShow() == 0) {
                            if (bean.getIsCert() == 1) {
                                hasCert.add(bean);
                            } else {
                                noCert.add(bean);
                            }
                        }
                    }

                    // Both lists keep the order in which the beans appear in the response list.
                    getView().onGetCertListSucceed(hasCert, noCert);
                }
            }
        });
    }

    public void getPhoneProtocol() {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // Id 17 picks this page on the shared single-page endpoint.
            object.put("id", "17");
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
                getView().onGetPhoneProtocolSucceed(response);
                getView().hideLoading();
            }
        });
    }
}
