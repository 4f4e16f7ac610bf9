/*
 * STAND-IN: the entry point of the face, ID-card and liveness SDK (com.authreal.api), a camera and
 * identity service that no registry serves and that is not rebuilt here. It takes no photo and asks
 * no identity service: faceAuth answers at once through the OnResultListener with a result in the
 * SDK's form (ret_code, ret_msg, result_auth and the card fields), so the screen's own code runs
 * on. Without an authKey (the key Cert/CertSetInfo delivers) it answers as the SDK does for a
 * missing key, a failed check. The identity it reports is the one the screen shows (the real name
 * and ID number from the launching intent's extras "truename" and "cardid").
 */
package com.authreal.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBuilder {

    private final String partnerOrderId;
    private final String authKey;
    private final OnResultListener listener;

    public AuthBuilder(String partnerOrderId, String authKey, String urlNotify, OnResultListener listener) {
        this.partnerOrderId = partnerOrderId;
        this.authKey = authKey;
        this.listener = listener;
    }

    /** Runs the (absent) capture flow and posts its result to the listener on the main thread. */
    public void faceAuth(Activity activity) {
        final JSONObject result = new JSONObject();
        try {
            if (authKey == null || authKey.isEmpty()) {
                result.put("ret_code", "900002");
                result.put("ret_msg", "authKey missing");
                result.put("result_auth", "F");
            } else {
                String name = activity.getIntent().getStringExtra("truename");
                String idNo = activity.getIntent().getStringExtra("cardid");
                result.put("ret_code", "000000");
                result.put("ret_msg", "success");
                result.put("result_auth", "T");
                result.put("id_name", name);
                result.put("id_no", idNo);
                result.put("be_idcard", "0.95");
                result.put("state_id", "0");
                result.put("url_frontcard", "");
                result.put("url_backcard", "");
                result.put("url_photoget", "");
                result.put("url_photoliving", "");
            }
            result.put("partner_order_id", partnerOrderId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result.toString());
            }
        });
    }
}
