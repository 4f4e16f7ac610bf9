/*
 * Submits identity certification for the signed-in user. certTrueName sends a name and ID number
 * and reads the reply as a ResponseMsg. IdCardCert sends the card-photo URLs, the live-photo URL,
 * the auth result, and the name and number from a FaceModel, and reads the reply as raw JSON. Both
 * wrap their fields in a dynamic object beside client and token, queue the call through addTask,
 * and report the server message to the view.
 */
package com.ralvivia.app.ddyh.activity.certification.presenter;

import com.ralvivia.app.ddyh.activity.certification.view.IdCardCertView;
import com.ralvivia.app.ddyh.bean.FaceModel;
import com.ralvivia.app.ddyh.bean.ResponseMsg;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证认证
 */
public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

  /**
   * 实名认证
   * @param token
   * @param truename
   * @param cardno
   */
  public void certTrueName(String token, String truename, String cardno) {
    getView().showLoading();
    JSONObject jsonObject = new JSONObject();
    // JSONObject escapes the name and number; only the token is pasted into the outer string as it
    // stands.
    try {
      jsonObject.put("truename", truename);
      jsonObject.put("cardno", cardno);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"token\":\"" + token + "\",\"client\":\"android\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().trueNameCert(body), new Consumer<ResponseMsg>() {
      @Override
      public void accept(ResponseMsg responseMsg) throws Exception {
        // The ResponseMsg's isSuccess decides which callback gets the message.
        if (responseMsg.isSuccess()) {
          getView().onTrueNameCertSucceed(responseMsg.getMessage());
        } else {
          getView().onTrueNameCertFailed(responseMsg.getMessage());
        }
      }
    });
  }


  /**
   * 身份证认证
   */
  public void IdCardCert(String token, FaceModel faceModel) {
    JSONObject jsonObject = new JSONObject();
    try {
      // All six FaceModel values go into dynamic; a null value removes its key, so the server gets
      // no entry for that field.
      jsonObject.put("url_frontcard",faceModel.getUrl_frontcard() );
      jsonObject.put("url_backcard", faceModel.getUrl_backcard());
      jsonObject.put("url_photoliving", faceModel.getUrl_photoliving());
      jsonObject.put("result_auth", faceModel.getResult_auth());
      jsonObject.put("id_name", faceModel.getId_name());
      jsonObject.put("id_no", faceModel.getId_no());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String params = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jsonObject.toString() + "}";
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
    addTask(RetrofitHelper.getInstance().getService().idCartCertPhp(body), new Consumer<String>() {
      @Override
      public void accept(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        // getInt throws on a missing or non-numeric result, so that reply reaches no view callback
        // and skips hideLoading.
        if(json.getInt("result") == 1) {
          getView().onIdCardCertSucceed(json.optString("message"));
        }else{
          getView().onIdCardCertFailed(json.optString("message"));
        }
        getView().hideLoading();
      }
    });
  }



}
