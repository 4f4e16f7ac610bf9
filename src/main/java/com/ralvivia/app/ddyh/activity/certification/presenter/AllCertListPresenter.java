/*
 * Loads certification data for the certification list screen and reports each result to the
 * attached view. It fetches the configured certification items and splits them into done and
 * pending, reads the user's certification state, fetches two third-party certification links, and
 * submits task ids to sync Taobao or Alipay data. Every method builds a JSON body with client,
 * token and a dynamic object, then hands the service call and a result callback to addTask from
 * BasePresenter. The callbacks reach the view through getView(), so a view must be attached when a
 * response arrives.
 */
package com.ralvivia.app.ddyh.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.app.ddyh.activity.certification.view.AllCertListView;
import com.ralvivia.app.ddyh.bean.CertBean;
import com.ralvivia.app.ddyh.bean.CertState;
import com.ralvivia.app.ddyh.bean.ResponseMsg;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.DataSPUtils;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证信息
 */
public class AllCertListPresenter extends BasePresenter<AllCertListView> {

  /**
   * 获取后台配置的认证列表
   *
   * @param token token
   */
  public void getCertInfo(String token) {
    getView().showLoading();
    // The token is pasted into the JSON text unescaped, so it must not contain a quote or
    // backslash, or the body stops being valid JSON.
    String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().certSetInfo(body), new Consumer<ResponseMsg>() {
      @Override
      public void accept(ResponseMsg responseMsg) throws Exception {
        if (responseMsg.isSuccess()) {
          // The response's data field is stored through DataSPUtils before the list is split, on
          // every successful response.
          DataSPUtils.saveIdCerKey(responseMsg.getData());
          List<CertBean> certList = responseMsg.getList();
          List<CertBean> uncertList = new ArrayList<>();
          List<CertBean> certedList = new ArrayList<>();
          // Only items with isShow 0 are kept; of those, isCert 1 goes to the certified list and
          // any other value goes to the pending list. For example, items (isShow 0, isCert 1), (0,
          // 0) and (1, 1) give one certified, one pending, and the third is dropped.
          for (CertBean certInfo : certList) {
            if (certInfo.getIsShow() == 0){
              if (certInfo.getIsCert() == 1) {//已认证
                certedList.add(certInfo);
              } else {
                uncertList.add(certInfo);
              }
            }
          }
          getView().onGetCertListSucceed(certedList,uncertList);
        } else {
          getView().onGetCertListFailed(responseMsg.getMessage());
        }
      }
    });
  }

  /**
   * 获取个人认证信息
   *
   * @param token
   */
  public void getCertStatus(String token) {
    String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().getCertState(body), new Consumer<ResponseMsg>() {
      @Override
      public void accept(ResponseMsg responseMsg) throws Exception {
        // Success here is judged by getResult() equal to 1, and the data string is parsed by Gson
        // into a CertState.
        if (responseMsg.getResult() == 1) {
          getView().onGetCertStateSucceed(new Gson().fromJson(responseMsg.getData(), CertState.class));
        } else {
          getView().onGetCertStateFailed(responseMsg.getMessage());
        }
      }
    });
  }

  /**
   * 获取同盾认证链接
   *
   * @param token
   */
  public void getMobileCertUrl(String token) {
    String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().getTDMobileCertUrl(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {

        JSONObject json = new JSONObject(response);
        // optInt yields 0 when result is missing or not a number, so that case counts as failure
        // and the view only gets hideLoading.
        if (json.optInt("result") == 1) {
          getView().onGetMobileCertUrlSucceed(json.optString("data"));
        }
        // Runs on both outcomes, so the indicator is cleared even when no URL is delivered.
        getView().hideLoading();
      }
    });
  }

  /**
   * 获取支付宝认证链接
   */
  public void getAliPayCertUrl() {
    String params = "{\"token\":\"" + UserManager.getInstance().getToken() + "\",\"client\":\"android\",\"dynamic\":{}}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().getAliPayCertUrl(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        Log.e("zz", "alipay: " + response);
        if (json.optInt("result") == 1) {
          getView().onGetAliPayCertUrlSucceed(json.optString("data"));
        }

        getView().hideLoading();
      }
    });
  }


  /**
   * 添加和同步淘宝信息
   */
  public void addTaoBaoInfo(String token, String taskId) {
    getView().showLoading();
    JSONObject jsonObject = new JSONObject();
    try {
      // Building dynamic with JSONObject escapes the task id; a null task id removes the key,
      // leaving dynamic as {}.
      jsonObject.put("taskid", taskId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().addTaoBaoInfo(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        // getInt throws when result is missing or not numeric, so neither view callback nor
        // hideLoading runs for such a reply.
        if (json.getInt("result") == 1) {
          getView().onAddTaoBaoInfoSucceed(json.optString("message"));
        } else {
          getView().onAddTaoBaoInfoFailed(json.optString("message"));
        }
        getView().hideLoading();
      }
    });
  }
  /**
   * 添加和同步支付宝信息
   */
  public void addAliPayInfo(String token, String taskId) {
    getView().showLoading();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("taskid", taskId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().addAliPayInfo(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        // Same contract as addTaoBaoInfo: result 1 is success, and the server message goes to the
        // view on either outcome.
        if (json.getInt("result") == 1) {
          getView().onAddAliPayInfoSucceed(json.optString("message"));
        } else {
          getView().onAddAliPayInfoFailed(json.optString("message"));
        }

        getView().hideLoading();
      }
    });
  }

}
