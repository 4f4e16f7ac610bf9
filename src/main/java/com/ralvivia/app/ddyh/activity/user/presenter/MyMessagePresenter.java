/*
 * Loads the current user's messages of one type and hands the raw reply to the view. The loading
 * indicator is shown before the request and hidden after the callback.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.ddyh.activity.user.view.MyMessageView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    public void getMyMessageList(String type){
        getView().showLoading();
        JSONObject param = new JSONObject();
        try{
            JSONObject data = new JSONObject();
            // Paging is fixed to page 0 with 99 rows under the key "row". Both values are put as
            // JSON numbers, unlike the string paging values that HelpCenterPresenter sends.
            data.put("page",0);
            data.put("row",99);
            // The type is forwarded unchanged, and the reply is not checked for a result code
            // before onGetMyMessageSucceed.
            data.put("type",type);
            param.put("client","android");
            param.put("package","ceshi.app");
            param.put("version","1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes","0");
            param.put("data",data);
        }catch (JSONException ignored){}
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        addTask(RetrofitHelper.getInstance().getService().getMyMessageList(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        getView().onGetMyMessageSucceed(result);
                        getView().hideLoading();
                    }
                });
    }
}
