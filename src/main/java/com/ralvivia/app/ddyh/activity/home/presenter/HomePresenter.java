/*
 * Builds JSON request envelopes for the home screen's backend calls and hands each reply to the
 * attached HomeView. Every public method builds the same outer object (client, package, version,
 * the current UserManager token, isaes "0"), adds a nested data object for some calls, wraps it as
 * an application/json RequestBody, and passes the service call plus a Consumer to addTask from
 * BasePresenter. Each Consumer logs the raw reply, checks the result field where it parses the
 * reply, and calls one view callback. Loading state spans two calls: getBanner shows the dialog
 * and only getProductList's reply hides it.
 */
package com.ralvivia.app.ddyh.activity.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.dawei.okmaster.common.HttpRespond;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.home.view.HomeView;
import com.ralvivia.app.ddyh.bean.GuideBean;
import com.ralvivia.app.ddyh.bean.PopBean;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.ddyh.bean.UpdateInfo;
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

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Shows the loading dialog but never hides it; the matching hideLoading runs in
     * getProductList's reply, so the two requests are meant to be issued together.
     */
    public void getBanner() {
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put only throws for a null name or a non-finite number, and every name here
        // is a literal string, so the empty catch is not reached by these puts.
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("aid", "1");
            dataObject.put("num", "9");

            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            // With org.json, putting a null value removes the key, so a missing token means the
            // token field is simply absent from the body.
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        // The envelope is serialised once here; whatever was put before this line is exactly what
        // the server receives.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Subscribing to the call and handling its errors are left to BasePresenter.addTask; this
        // method only supplies the success Consumer.
        addTask(RetrofitHelper.getInstance().getService().getAdvertisePic(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---banner",response);
                // The reply string is forwarded whole, with no result check for this call.
                getView().onGetBannerSucceed(response);
            }
        });
    }

    /**
     * Fetches the guide list (stype 4, page 0, up to 99 rows) and reduces it to titles before the
     * view sees it.
     */
    public void getLunBoInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("stype", "4");
            dataObject.put("page", "0");
            dataObject.put("rows", "99");

            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getGuidelist(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---轮播资讯", response);
                JSONObject object = new JSONObject(response);
                // getInt throws JSONException when result is missing or not numeric, which ends
                // this Consumer with an exception; any value other than 1 produces no callback.
                if (object.getInt("result") == 1) {
                    String data = object.optString("data");
                    // The data field holds a JSON array as text; optString gives an empty string
                    // when it is absent, and Gson returns null for empty input, which the next
                    // check catches.
                    List<GuideBean> list = new Gson().fromJson(data,new TypeToken<List<GuideBean>>(){}.getType());
                    // A null or empty list means the view is not called at all, so
                    // onGetLunBoInfoSucceed never receives an empty list.
                    if(null == list || list.size() ==0){
                        return;
                    }
                    // Titles keep the server's order, one per bean, including any null title.
                    List<String> lunboTitleList = new ArrayList<>();
                    for (GuideBean bean : list) {
                        lunboTitleList.add(bean.getTitle());
                    }
                    getView().onGetLunBoInfoSucceed(lunboTitleList);
                }
            }
        });
    }

    /**
     * Requests the product list with isrec "2", page 0 and up to 99 rows.
     */
    public void getProductList() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("isrec", "2");
            dataObject.put("page", "0");
            dataObject.put("rows", "99");

            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getLoanProductList(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---产品列表", response);
                JSONObject object = new JSONObject(response);
                if (object.getInt("result") == 1) {
                    String data = object.optString("data");
                    // Gson maps each array element onto ProductModel; an empty data string yields
                    // null, which is passed to the view as is.
                    List<ProductModel> list = new Gson().fromJson(data,new TypeToken<List<ProductModel>>(){}.getType());
                    getView().onGetProductListSucceed(list);
                }
                // Runs whether or not result was 1, closing the dialog opened by getBanner; it is
                // skipped only if the parsing above throws.
                getView().hideLoading();
            }
        });
    }

    /**
     * gid is the only field of the data object; the reply goes to the view unparsed.
     */
    public void getApplyLoanStatus(String gid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("gid", gid);
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getApplyLoanStatus(body), new Consumer<String>() {
            @Override
            public void accept(String response) {
                Log.e("data---借款状态", response);
                getView().onGetApplyLoanStatus(response);
            }
        });
    }

    /**
     * 获取版本更新信息
     */
    public void checkAppVersion() {
        // No data object is sent for this call; the server sees only the envelope fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().checkAppUpdate(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---新版本", response);
                JSONObject object = new JSONObject(response);
                // The view hears about a version only when result is 1 and data is non-empty;
                // otherwise no callback is made.
                if (object.getInt("result") == 1) {
                    String data = object.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        UpdateInfo updateInfo = new Gson().fromJson(data, UpdateInfo.class);
                        getView().onCheckedNewVersion(updateInfo);
                    }
                }
            }
        });
    }

    /**
     * 获取未读消息记录
     */
    public void checkTheLatestMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().getMyMessage(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("data---未读消息", response);
                JSONObject object = new JSONObject(response);
                // Unlike the calls above, optInt is used, so a missing result reads as 0 and
                // produces no callback instead of an exception.
                if (object.optInt("result") == 1) {
                    String data = object.optString("data");
                    Log.e("data---未读消息", SafeUtils.decrypt(data));
                    // The data field is encrypted: SafeUtils.decrypt turns it into JSON text, and
                    // it is run once for the log and again here; isnoread is passed as a string,
                    // empty when the key is absent.
                    JSONObject dataObject = new JSONObject(SafeUtils.decrypt(data));
                    getView().onCheckedTheLatestMessage(dataObject.optString("isnoread"));
                }
            }
        });
    }

    public void getPopWindowData(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("isaes", "0");
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // This service method is typed to return HttpRespond<PopBean>, so the body arrives already
        // deserialised and the wrapper goes to the view with no result check or logging.
        addTask(RetrofitHelper.getInstance().getService().getPopInfo(body), new Consumer<HttpRespond<PopBean>>() {
            @Override
            public void accept(HttpRespond<PopBean> popBeanHttpRespond) throws Exception {
                getView().onGetPopInfo(popBeanHttpRespond);
            }
        });
    }
}
