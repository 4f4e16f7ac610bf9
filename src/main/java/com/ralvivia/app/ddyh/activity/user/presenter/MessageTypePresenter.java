/*
 * Requests the list of message types and passes the raw reply string to the view. The loading
 * indicator is shown before the request and hidden after the reply is handled.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.ddyh.activity.user.view.MessageTypeView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypePresenter extends BasePresenter<MessageTypeView> {

    public void getMessageType(){
        getView().showLoading();
        JSONObject param = new JSONObject();
        try{
            // This request needs no parameters beyond the shared envelope, so no "data" object is
            // added. These puts use non-null names and string values, so the JSONException catch
            // exists only to satisfy the checked exception.
            param.put("client","android");
            param.put("package","ceshi.app");
            param.put("version","1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes","0");
        }catch (JSONException ignored){}
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        addTask(RetrofitHelper.getInstance().getService().getMessageType(requestBody), new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                getView().onGetTypeSucceed(result);
                getView().hideLoading();
            }
        });

    }
}
