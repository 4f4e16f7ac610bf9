/*
 * Runs a bank-card payment against a loan: loads the member's profile and bound card, submits the
 * payment, and queries the payment status afterwards. The profile request is a flat JSONObject
 * body that takes its token from UserManager. The card, pay and status requests send client, token
 * and a dynamic object built from the arguments. Each call is queued through addTask, and its
 * callback reports to the view through getView().
 */
package com.ralvivia.app.ddyh.activity.certification.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.activity.certification.view.BankPayView;
import com.ralvivia.app.ddyh.bean.BankCardInfo;
import com.ralvivia.app.ddyh.bean.UserInfo;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.ddyh.config.UserManager;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡支付
 */
public class BankPayPresenter extends BasePresenter<BankPayView> {
  //获取个人信息
  public void getMemberInfo(final String token) {
    getView().showLoading();
    JSONObject object = new JSONObject();
    try {
      object.put("client", "android");
      object.put("package", "ceshi.app");
      object.put("version", "1.0.0");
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
          // The data field is decrypted with SafeUtils before Gson parsing; only the failure path
          // hides the loading indicator here.
          getView().onGetMemberInfoSucceed(new Gson().fromJson(SafeUtils.decrypt(json.optString("data")), UserInfo.class));
        } else {
          getView().hideLoading();
        }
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
        Log.e("zz", "获取银行卡: " + response);
        JSONObject json = new JSONObject(response);
        // optInt yields 0 for a missing result, so only an explicit 1 delivers a BankCardInfo;
        // hideLoading follows either way.
        if (json.optInt("result") == 1) {
          getView().onGetMyBankCardInfoSucceed(new Gson().fromJson(json.optString("data"), BankCardInfo.class));
        }
        getView().hideLoading();
      }
    });
  }

  /**
   * 施行银行卡支付
   *
   * @param money
   * @param loanId
   * @param type
   */
  public void commitBankPay(String token, String money, String loanId, String type,String code) {
    getView().showLoading();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("money", money);
      jsonObject.put("loanid", loanId);
      jsonObject.put("type", type);
      // Without a code, dynamic holds only money, loanid and type; with a code, a fourth key is
      // added. For example, money "100", loanId "7", type "1" and a null code give a dynamic
      // object with three keys.
      if (code != null){
        jsonObject.put("code",code);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().bankCardPay(body), new Consumer<String>() {
      @Override
      public void accept(String responseMsg) throws Exception {
        JSONObject json = new JSONObject(responseMsg);
        Log.e("zz", "银行支付: " + responseMsg);
        // getInt throws on a missing or non-numeric result, so neither the view callback nor
        // hideLoading runs in that case.
        if (json.getInt("result") == 1) {
          getView().onCommitBankPaySucceed(json.optString("data"), json.optString("message"));
        } else {
          getView().onCommitBankPayFailed(json.optString("message"));
        }
        getView().hideLoading();
      }
    });
  }

  /**
   * 获取我的支付状态
   *
   * @param token
   * @param loanId
   * @param type
   */
  public void getPayStatus(String token, String loanId, String type) {
    getView().showLoading();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("loanid", loanId);
      jsonObject.put("type", type);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().getPayStatus(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        Log.e("zz", "支付状态: " + response);
        // Any non-zero result is passed on as success together with its value, so the view can
        // tell results such as 1 and 2 apart; only 0 is reported as failure.
        if (json.getInt("result") != 0) {
          getView().onGetPayStatusSuccess(json.getInt("result"), json.optString("message"));
        } else {
          getView().onGetPayStatusFailed(json.optString("message"));
        }
      }
    });
  }


}
