/*
 * Fetches two fixed content pages, the about-us text and the version description, through the same
 * getSinglePage endpoint. Each method sends a numeric page id in "data" and shows the loading
 * indicator. On a "result" of 1 it re-parses the "data" field and gives its "Contents" string to
 * the view; any other result reports the reply's "message". The envelope built here has no "isaes"
 * field.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.ralvivia.app.ddyh.activity.user.SettingView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingView> {

    public void getAboutUsInfo() {
        JSONObject param = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // The page id 2 is put as a JSON number, whereas RegisterPresenter sends its page id
            // as a string.
            data.put("id", 2);
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("data", data);
        } catch (JSONException e) {
            // The exception is only printed, and the request is still sent with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("result");
                        if (code == 1) {
                            // optString turns the nested "data" object back into JSON text, which
                            // new JSONObject parses again. If "data" is missing, optString returns
                            // "" and the constructor throws JSONException out of accept.
                            String data = jsonObject.optString("data");
                            JSONObject dataJson = new JSONObject(data);
                            // optString yields "" when the page has no "Contents" key, so the view
                            // then receives an empty string rather than null.
                            String contents = dataJson.optString("Contents");
                            getView().onGetAboutUsInfoSucceed(contents);
                        } else {
                            getView().onGetAboutUsInfoFailed(jsonObject.optString("message"));
                        }
                        getView().hideLoading();

                    }
                });
    }

    public void getVersionDesc() {
        JSONObject param = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // Same flow as getAboutUsInfo, differing only in the page id 20 and in
            // onGetVersionDescSucceed as the success callback.
            data.put("id", 20);
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        getView().showLoading();
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("result");
                        if (code == 1) {
                            String data = jsonObject.optString("data");
                            JSONObject dataJson = new JSONObject(data);
                            String contents = dataJson.optString("Contents");
                            getView().onGetVersionDescSucceed(contents);
                        } else {
                            getView().onGetAboutUsInfoFailed(jsonObject.optString("message"));
                        }
                        getView().hideLoading();

                    }
                });
    }
}
