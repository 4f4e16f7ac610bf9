/*
 * Checks the loan-application status once an order has succeeded. It posts a body of client, a
 * caller-supplied token and an empty dynamic object, then reads result from the JSON reply. On 1
 * it decodes data into ApplyLoanStatus for the success callback, and on any other value it passes
 * the message to the failure callback, hiding loading in both cases.
 */
package com.ralvivia.app.ddyh.activity.loan.presenter;

import com.google.gson.Gson;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.loan.view.OrderSucceedView;
import com.ralvivia.app.ddyh.bean.ApplyLoanStatus;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderSucceedPresenter extends BasePresenter<OrderSucceedView> {

    public void getApplyLoanStatus(String token) {
        getView().showLoading();
        // The token is spliced into a fixed string, so with token abc the body is
        // {"client":"android","token":"abc","dynamic":{} }.
        String requestJson = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":{} }";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(requestBody), new Consumer<String>() {

            @Override
            public void accept(String s) throws Exception {
                JSONObject obj = new JSONObject(s);
                // getInt throws when result is missing or not numeric, which leaves accept before
                // hideLoading; 1 means success and any other number means failure.
                if (obj.getInt("result") == 1) {
                    // "data" is encrypted, as for every caller of this path: decrypted, then parsed
                    // with Gson into ApplyLoanStatus.
                    String data = SafeUtils.decrypt(obj.optString("data"));
                    ApplyLoanStatus applyLoanStatus = new Gson().fromJson(data, ApplyLoanStatus.class);
                    getView().onGetApplyLoanStatusSucceed(obj.optString("message"), applyLoanStatus);
                } else {
                    getView().onGetApplyLoanStatusFailed(obj.optString("message"));
                }

                // This line runs after either branch, so loading is hidden both on success and on
                // a failure result.
                getView().hideLoading();
            }
        });
    }
}
