/*
 * Fetches and updates the signed-in user's profile for a UserInfoView. Both methods build one
 * envelope of client, package, version, the UserManager token and isaes "0", wrap it as an
 * application/json body, and pass the service call and a reply handler to addTask. getUserInfo
 * turns the reply's data field into a UserInfo, while updateUserIndo sends the edited fields and
 * returns the raw reply unread.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.user.view.UserInfoView;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoView>{
    public void getUserInfo(final String account) {
        //网络请求

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
        } catch (JSONException e) {

        }
        //创建request请求封装实体类
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getMemberInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
               Log.e("data---个人信息",result);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optInt("result")==1) {
                    // On result 1 the data string goes through SafeUtils.decrypt and Gson maps the
                    // resulting JSON onto UserInfo; any other code sends the message instead,
                    // including a missing one, which optInt reads as 0.
                    getView().onGetUserInfoSucceed(new Gson().fromJson(SafeUtils.decrypt(jsonObject.optString("data")),UserInfo.class));
                } else {
                    getView().onGetUserInfoFailed(jsonObject.optString("message"));
                }
            }
        });

    }

    /**
     * The birth date goes out under the server's key BorthDate.
     */
    public void updateUserIndo(String name, String headUrl, String trueName, String sex, String birthDate) {
        // Loading is shown before the body is built and is hidden only in the reply handler.
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("NickName",name);
            // strip scheme and host, keeping the path
            if(headUrl.startsWith("http")){
               String afterScheme = headUrl.substring(headUrl.indexOf("/")+1,headUrl.length());
                String hostAndPath = afterScheme.substring(afterScheme.indexOf("/") + 1, afterScheme.length());
                headUrl = hostAndPath.substring(hostAndPath.indexOf("/"),hostAndPath.length());
            }
            data.put("HeadImg",headUrl);
            data.put("TrueName",trueName);
            data.put("Sex",sex);
            data.put("BorthDate",birthDate);
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes","0");
            jsonObject.put("data",data);
        } catch (JSONException e) {

        }
        //创建request请求封装实体类
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().updateUserInfo(requestBody), new Consumer<String>() {
            @Override
            public void accept(String result) {
                // No result code is checked here; the view gets the reply string as is.
                getView().onUpdateFinish(result);
                getView().hideLoading();
            }
        });
    }
}
