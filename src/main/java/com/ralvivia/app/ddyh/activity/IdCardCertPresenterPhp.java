/*
 * Turns a successful face-authentication result into a JSON request, posts it through
 * RetrofitHelper's idCartCertPhp call, and tells the view whether certification succeeded. The
 * body wraps the FaceModel fields under "data", next to fixed client, package and version values
 * and the user's token. The response string is handed to the Consumer registered with addTask,
 * which reads the verdict from it.
 */
package com.ralvivia.app.ddyh.activity;

import android.util.Log;

import com.ralvivia.app.ddyh.bean.FaceModel;
import com.ralvivia.app.ddyh.common.BasePresenter;
import com.ralvivia.app.ddyh.common.RetrofitHelper;

import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardCertPresenterPhp extends BasePresenter<IdCardCertViewPhp> {

    /**
     * Copies each FaceModel field under a key of the same name. JSONObject.put with a null value
     * leaves that key out, so absent fields are not sent.
     */
    public void IdCardCert(String token, FaceModel faceModel) {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("addr_card", faceModel.getAddr_card());
            dataObject.put("be_idcard", faceModel.getBe_idcard());
            dataObject.put("branch_issued", faceModel.getBranch_issued());
            dataObject.put("date_birthday", faceModel.getDate_birthday());
            dataObject.put("flag_sex", faceModel.getFlag_sex());
            dataObject.put("id_name", faceModel.getId_name());
            dataObject.put("id_no", faceModel.getId_no());
            dataObject.put("result_auth", faceModel.getResult_auth());
            dataObject.put("ret_code", faceModel.getRet_code());
            dataObject.put("ret_msg", faceModel.getRet_msg());
            dataObject.put("start_card", faceModel.getStart_card());
            dataObject.put("state_id", faceModel.getState_id());
            dataObject.put("url_backcard", faceModel.getUrl_backcard());
            dataObject.put("url_frontcard", faceModel.getUrl_frontcard());
            dataObject.put("url_photoget", faceModel.getUrl_photoget());
            dataObject.put("url_photoliving", faceModel.getUrl_photoliving());
            // Envelope fields around the data object; the token identifies the logged-in user.
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("version", "1.0.0");
            jsonObject.put("token", token);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as application/json text, shaped like
        // {"client":"android","package":...,"version":...,"token":...,"data":{...}}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addTask(RetrofitHelper.getInstance().getService().idCartCertPhp(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                Log.e("zz", "认证结果: " + response);
                // The reply must be a JSON object with an integer "result"; if "result" is missing
                // or not numeric, getInt throws and neither view callback runs.
                JSONObject jsonObject = new JSONObject(response);
                // Only result 1 counts as success; any other value, e.g. 0, goes to
                // onIdCardCertFailed. optString gives "" when "message" is absent.
                if (jsonObject.getInt("result") == 1) {
                    getView().onIdCardCertSucceed(jsonObject.optString("message"));
                } else {
                    getView().onIdCardCertFailed(jsonObject.optString("message"));
                }
                // Runs after either outcome so that loading ends both ways.
                getView().hideLoading();
            }
        });

    }


}
