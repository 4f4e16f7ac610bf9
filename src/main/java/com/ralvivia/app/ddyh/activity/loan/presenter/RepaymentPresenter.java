/*
 * Builds JSON requests for the repayment screen and posts them through the shared Retrofit
 * service, passing each raw string response to a RepaymentView. Every method first calls
 * showLoading and then wraps fixed client fields and the UserManager token around an optional data
 * object. It queues the call with addTask, and the success consumer hands the response to the view
 * before calling hideLoading. In getLoanMoneyInfo and renewOrBackPay, a non-null term bean adds
 * its ID as termid and selects the xuJie endpoint instead of the huanKuan one. The same view
 * callback serves both paths.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.ralvivia.app.ddyh.activity.loan.view.RepaymentView;
import com.ralvivia.app.ddyh.bean.XuJieBean;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentPresenter extends BasePresenter<RepaymentView> {

    /**
     *
     *还款信息
     */
    public void getLoanMoneyInfo(String oid, String ordersn, XuJieBean.TermlistBean termBean) {
        getView().showLoading();
        // Envelope shape is {client, package, version, token, isaes, data}. Here data holds oid
        // and ordersn, plus termid when termBean is non-null: a term bean gives data {oid,
        // ordersn, termid}, and null gives data {oid, ordersn}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("oid",oid);
            data.put("ordersn",ordersn);
            if (termBean!=null){
                data.put("termid",termBean.getID());
            }
            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            // The token is read from the UserManager singleton each time a request is built, so a
            // request made after the session changes carries the current token.
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
            jsonObject.put("data",data);
        } catch (JSONException e) {

        }
        // The whole envelope is serialized once and sent as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        // The branch must match the one above: termid is only present for the renewal endpoint.
        if (termBean!=null){
            addTask(RetrofitHelper.getInstance().getService().getXuJieMoneyInfo(requestBody), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // The response is passed on unparsed, and the view decides what the string
                    // means. hideLoading runs only after the view has handled it.
                    getView().onGetLoanMoneyInfoSucceed(s);
                    getView().hideLoading();
                }
            });
        }else {
            // Without a term bean the huanKuan info endpoint is used. Its answer arrives through
            // the same onGetLoanMoneyInfoSucceed callback, so the callback alone does not tell the
            // view which endpoint replied.
            addTask(RetrofitHelper.getInstance().getService().getHuanKuanMoneyInfo(requestBody), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    getView().onGetLoanMoneyInfoSucceed(s);
                    getView().hideLoading();
                }
            });
        }
    }

    /**
     *
     * 获取钱到账方式
     */

    public void getRepaymentType() {
        // Sends only the envelope fields with no data object, and hands the raw response to
        // onGetPaymentTypeSucceed.
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");

        } catch (JSONException e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

            addTask(RetrofitHelper.getInstance().getService().getRepaymentType(requestBody), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    getView().onGetPaymentTypeSucceed(s);
                    getView().hideLoading();
                }
            });
    }

    /**
     *
     * 获取代扣银行卡
     */

    public void getPayAccount() {
        // Like getRepaymentType, this sends the bare envelope with no data object. The response
        // goes to onGetPayAccountSucceed.
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");

        } catch (JSONException e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        addTask(RetrofitHelper.getInstance().getService().getPayAccount(requestBody), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().onGetPayAccountSucceed(s);
                getView().hideLoading();
            }
        });
    }

    /**
     *
     * 续借/还款
     */

    public void renewOrBackPay(String oid, String ordersn,XuJieBean.TermlistBean termBean,String paytype,String traderemark) {
        // Uses the same envelope as getLoanMoneyInfo, with paytype and traderemark added to data
        // after the optional termid.
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("oid",oid);
            data.put("ordersn",ordersn);
            // termid is added only for renewals, keeping it in step with the endpoint chosen
            // below.
            if (termBean!=null){
                data.put("termid",termBean.getID());
            }
            // org.json drops a key whose value is null, so a null paytype or traderemark is left
            // out of data rather than sent as null.
            data.put("paytype",paytype);
            data.put("traderemark",traderemark);
            jsonObject.put("client","android");
            jsonObject.put("package","ceshi.app");
            jsonObject.put("version","1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
            jsonObject.put("data",data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        // A non-null termBean routes to xuJiePay, and otherwise to huanKuanPay. Both report
        // through onBackMoneySucceed, so the view handles either result the same way.
        if (termBean!=null){
            addTask(RetrofitHelper.getInstance().getService().xuJiePay(requestBody), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    getView().onBackMoneySucceed(s);
                    getView().hideLoading();
                }
            });
        }else {
            addTask(RetrofitHelper.getInstance().getService().huanKuanPay(requestBody), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    getView().onBackMoneySucceed(s);
                    getView().hideLoading();
                }
            });
        }
    }
}
