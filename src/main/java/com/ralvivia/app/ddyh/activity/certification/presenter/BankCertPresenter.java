/*
 * Drives bank-card certification: loads the member's profile, the province and area list, and the
 * card already bound, then requests an SMS code for a new card and submits that code.
 * getMemberInfo, getProvinceArea, getMobileCode and commitBankCert build a flat JSON body with
 * JSONObject, and take the token from UserManager. getMyBankCardInfo instead sends the hand-built
 * token, client and dynamic string. Each call goes through addTask, and its callback reports back
 * to the view through getView().
 */
package com.ralvivia.app.ddyh.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.certification.view.BankCertView;
import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.BankCertModel;
import com.ralvivia.app.ddyh.bean.Province;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡认证
 */
public class BankCertPresenter extends BasePresenter<BankCertView> {


  public void getMemberInfo(final String token) {
    getView().showLoading();
    JSONObject object = new JSONObject();
    try {
      object.put("client", "android");
      object.put("package", "ceshi.app");
      object.put("version", "1.0.0");
      // The body's token comes from UserManager, not from the method argument.
      object.put("token", UserManager.getInstance().getToken());
      object.put("isaes", "0");
    } catch (JSONException e) {
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
    addTask(RetrofitHelper.getInstance().getService().getMemberInfo(body), new Consumer<String>() {
      @Override
      public void accept(String responseMsg) throws Exception {
        Log.e("data---个人信息", responseMsg);
        JSONObject json = new JSONObject(responseMsg);
        if (json.optInt("result") == 1) {
          // The data field is passed through SafeUtils.decrypt before Gson reads it as UserInfo;
          // on this success path the loading indicator is not hidden here.
          getView().onGetMemberInfoSucceed(new Gson().fromJson(SafeUtils.decrypt(json.optString("data")), UserInfo.class));
        } else {
          getView().hideLoading();
        }
      }
    });
  }

  /**
   * 获取省市
   */
  public void getProvinceArea() {
    JSONObject object = new JSONObject();
    try {
      object.put("client", "android");
      object.put("package", "ceshi.app");
      object.put("version", "1.0.0");
      // This body has no isaes field, unlike the member-info and card requests.
      object.put("token", UserManager.getInstance().getToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

    addTask(RetrofitHelper.getInstance().getService().getProvinceAreaPhp(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        Log.e("http", "getProvinceArea: " + response);
        JSONObject json = new JSONObject(response);
        // getInt throws if result is missing or not numeric, skipping both the view callback and
        // hideLoading.
        if (json.getInt("result") == 1) {//请求结果为成功
          // A TypeToken is needed because List<Province>.class cannot carry the element type
          // through erasure.
          List<Province> list = new Gson().fromJson(json.getString("data"), new TypeToken<List<Province>>() {
          }.getType());
          getView().onGetProvinceAreaSucceed(list);
        }
        // Hidden on both outcomes, although this method never showed the indicator itself.
        getView().hideLoading();
      }
    });
  }

  /**
   * 获取我绑定的银行卡
   *
   * @param token
   */
  public void getMyBankCardInfo(String token) {
    String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":{}}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().getMyBankInfo(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {

        JSONObject json = new JSONObject(response);
        // optInt treats a missing result as 0, so only an explicit 1 delivers a BankCardInfo to
        // the view.
        if (json.optInt("result") == 1) {
          getView().onGetMyBankCardInfoSucceed(new Gson().fromJson(json.optString("data"), BankCardInfo.class));
        }
        getView().hideLoading();
      }
    });
  }

  /**
   * 获取手机验证码
   */
  public void getMobileCode(String token, BankCertModel model) {
    getView().showLoading();
    JSONObject object = new JSONObject();
    try {
      JSONObject dataObject = new JSONObject();
      // Card number, reserved mobile and the three region ids from the model go into a nested data
      // object; the county id is taken from getDisID.
      dataObject.put("BankNo", model.getBankNo());
      dataObject.put("YMobile", model.getMobile());
      dataObject.put("ProvinceID", model.getProvinceID());
      dataObject.put("CityID", model.getCityID());
      dataObject.put("CountyID", model.getDisID());
      object.put("client", "android");
      object.put("package", "ceshi.app");
      object.put("version", "1.0.0");
      object.put("token", UserManager.getInstance().getToken());
      object.put("isaes", "0");
      object.put("data", dataObject);
    } catch (JSONException e) {
    }

    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
    addTask(RetrofitHelper.getInstance().getService().bankCardMobileCode(body), new Consumer<String>() {
      @Override
      public void accept(String responseMsg) {
        // The raw response string is forwarded without checking result, so the view must parse it
        // and tell success from failure.
        getView().getMobileCodeSuccess(responseMsg);
        getView().hideLoading();
      }
    });
  }

  /**
   * 提交认证
   */
  public void commitBankCert(String token, BankCertModel model) {
    getView().showLoading();
    JSONObject object = new JSONObject();
    try {
      JSONObject dataObject = new JSONObject();
      // The submission carries the SMS code with the id and ordersn held in the model.
      dataObject.put("msgcode", model.getCode());
      dataObject.put("id", model.getId());
      dataObject.put("ordersn", model.getOrdersn());
      object.put("client", "android");
      object.put("package", "ceshi.app");
      object.put("version", "1.0.0");
      object.put("token", UserManager.getInstance().getToken());
      object.put("isaes", "0");
      object.put("data", dataObject);
    } catch (JSONException e) {
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
    addTask(RetrofitHelper.getInstance().getService().bankCardCertSubmit(body), new Consumer<String>() {
      @Override
      public void accept(String responseMsg) throws Exception {
        Log.e("data---提交银行卡认证", responseMsg);
        JSONObject json = new JSONObject(responseMsg);
        // On success the view gets both data and message; a reply without a numeric result throws
        // before hideLoading.
        if (json.getInt("result") == 1) {
          getView().onCommitBankCertSucceed(json.optString("data"), json.optString("message"));
        } else {
          getView().onCommitBankCertFailed(json.optString("message"));
        }
        getView().hideLoading();
      }
    });
  }

}
