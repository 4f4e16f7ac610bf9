/*
 * Sends a password change to the server and reports the outcome to an UpdatePwdView. changePwd
 * passes both passwords through SafeUtils.getEncryptPwd and wraps them in an envelope with the
 * token from UserManager. It then shows the loading state and hands the service call and a reply
 * handler to addTask from BasePresenter; the handler picks the success or failure callback from
 * the reply's result code.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.user.view.UpdatePwdView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView>{
    public void changePwd(String account,String oldPwd,String newPwd){
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("oldpsd", SafeUtils.getEncryptPwd(oldPwd));
            data.put("newpsd", SafeUtils.getEncryptPwd(newPwd));
            // confpsd is built from newPwd rather than a separate argument, so it always equals
            // newpsd.
            data.put("confpsd", SafeUtils.getEncryptPwd(newPwd));

            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the request still goes out with whatever
            // keys were set before the failure.
            e.printStackTrace();
        }
        //创建request请求封装实体类
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().updatePwd(requestBody), new Consumer<String>() {
            @Override
            public void accept(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when result is missing or not numeric, so such replies take the
                // failure branch; optString likewise gives an empty message.
                if (jsonObject.optInt("result")==1) {
                    getView().onChangePwdSucceed(jsonObject.optString("message"));
                } else {
                    getView().onChangePwdFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
