/*
 * Logs a user in with a chain of two requests. The first request fetches a server tick, made of an
 * id and a value. flatMap then uses MakeToken to derive a login token from the username, password
 * and tick, and posts the login request, so the password itself is not placed in the login body.
 * On a result of 1 the consumer stores the returned token and user id in the app's UserManager,
 * and the IV and key in the md5 package's UserManager. Any other result reports the message as a
 * failure.
 */
package com.ralvivia.app.ddyh.activity.user.presenter;

import com.google.gson.Gson;
import com.ralvivia.app.common.md5.MakeToken;
import com.ralvivia.app.ddyh.activity.user.view.LoginView;
import com.ralvivia.app.ddyh.bean.LoginBean;
import com.ralvivia.app.ddyh.bean.TimeStamp;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void doLogin(final String username, final String password) {
        getView().showLoading();
        JSONObject param = new JSONObject();

        try {
            param.put("client", "android");
            param.put("package", "ceshi.app");
            param.put("version", "1.0.0");
            param.put("token", UserManager.getInstance().getToken());
            param.put("isaes", "0");
        } catch (JSONException e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        // getTicks emits a TimeStamp, and flatMap makes the login call depend on it, so login is
        // sent only after a tick arrives.
        addTask(RetrofitHelper.getInstance().getService().getTicks(requestBody).flatMap(new Function<TimeStamp, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(TimeStamp timeStamp) throws Exception {
                // Concatenating with "" turns the ID into a string so it can be passed to
                // MakeToken and sent as "ticksid".
                String ticksId = "" + timeStamp.getData().getID();
                String ticks = timeStamp.getData().getVal();
                String token = MakeToken.getToken(username, password, ticksId, ticks);
                // This local param shadows the outer one. The login body is a fresh envelope whose
                // data holds the username, the derived token and both tick values.
                JSONObject param = new JSONObject();
                try {
                    JSONObject data = new JSONObject();
                    data.put("username", username);
                    data.put("token", token);
                    data.put("ticksid", ticksId);
                    data.put("ticks", ticks);
                    param.put("client", "android");
                    param.put("package", "ceshi.app");
                    param.put("version", "1.0.0");
                    param.put("token", UserManager.getInstance().getToken());
                    param.put("isaes", "0");
                    param.put("data", data);
                } catch (JSONException e) {

                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
                return RetrofitHelper.getInstance().getService().login(requestBody);
            }
        }), new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");
                // optInt yields 0 for a missing or non-numeric "result", which leads to the
                // failure branch instead of throwing.
                int code = jsonObject.optInt("result");
                if (code == 1) {
                    // The view is told of success before the login data is saved, so code in
                    // showLoginSuccess that reads either UserManager still sees the previous
                    // values.
                    getView().showLoginSuccess(message);
                    LoginBean loginBean = new Gson().fromJson(jsonObject.optString("data"), LoginBean.class);
                    String token = loginBean.getToken();
                    String UID = loginBean.getID();
                    //保存用户信息
                    UserManager.getInstance().saveLoginData(username, token, UID);
                    //保存key和iv
                    com.ralvivia.app.common.md5.UserManager.getInstance().saveIv(loginBean.getIV());
                    com.ralvivia.app.common.md5.UserManager.getInstance().saveKey(loginBean.getKEY());
                } else {
                    getView().showLoginFailed(message);
                }
                getView().hideLoading();
            }
        });
    }
}
