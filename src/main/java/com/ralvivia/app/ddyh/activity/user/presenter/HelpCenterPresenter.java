/*
 * Loads the FAQ list and single FAQ entries for the help center. Both methods wrap their
 * parameters in the shared envelope, post it through the Retrofit service, and hand the raw reply
 * to a view callback followed by hideLoading. Only getFAQ shows the loading indicator first.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import android.util.Log;

import com.ralvivia.app.ddyh.activity.user.view.HelpCenterView;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView> {

    public void getFAQ() {
        getView().showLoading();
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // The category, page and row values are fixed and sent as JSON strings rather than
            // numbers, so every call sends the same list request: page "0" with "rows" "99".
            data.put("stype", "14");
            data.put("page", "0");
            data.put("rows", "99");
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getFAQ(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {

                        // The raw reply is logged at error level before the view receives it.
                        Log.e("data---常见问题", result);
                        getView().onGetFAQFinish(result);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Requests one FAQ entry by the given id and passes the detail reply to onGetFAQDetailFinish
     * without parsing it.
     */
    public void getFAQDetail(String id) {
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("id", id);
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
            param.put("data", data);
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        addTask(RetrofitHelper.getInstance().getService().getFAQDetail(requestBody),
                new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        Log.e("data---帮助详情", result);
                        getView().onGetFAQDetailFinish(result);
                        getView().hideLoading();
                    }
                });
    }
}
