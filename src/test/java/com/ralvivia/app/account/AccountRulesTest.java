/*
 * The crypto both sides rest on, checked against the stub server through the app's own ApiService:
 * the login token is the digest the server recomputes, the KEY and IV a login hands out decrypt
 * what the server encrypts, and a tick is good for one login only.
 */
package com.ralvivia.app.account;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.common.md5.MakeToken;
import com.ralvivia.app.common.md5.SafeUtils;
import com.ralvivia.app.ddyh.bean.TimeStamp;
import com.ralvivia.app.ddyh.common.RetrofitHelper;
import com.ralvivia.app.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

public class AccountRulesTest extends AppTestBase {

    @Test
    public void tokenDigestAndAesKeysMatchTheServerAndATickIsUsedOnce() throws Exception {
        TimeStamp ticks = ticks();
        String id = "" + ticks.getData().getID();
        String token = MakeToken.getToken(PHONE, PASSWORD, id, ticks.getData().getVal());
        StubServer.User user = server.usersByPhone.get(PHONE);
        assertEquals(StubServer.md5(PHONE + user.pwdHash + id + ticks.getData().getVal()), token);

        JSONObject reply = send(PHONE, token, id, ticks.getData().getVal());
        assertEquals(1, reply.getInt("result"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals(user.token, data.getString("Token"));
        com.ralvivia.app.common.md5.UserManager.getInstance().saveKey(data.getString("KEY"));
        com.ralvivia.app.common.md5.UserManager.getInstance().saveIv(data.getString("IV"));
        String plain = "{\"NickName\":\"小明\",\"AmountSum\":1200.5}";
        assertEquals(plain, SafeUtils.decrypt(StubServer.encrypt(user, plain)));

        // The same tick again, and a tick the server never issued, are refused.
        JSONObject reused = send(PHONE, token, id, ticks.getData().getVal());
        assertEquals(0, reused.getInt("result"));
        assertEquals("登录已过期，请重新登录", reused.getString("message"));
        TimeStamp fresh = ticks();
        String forged = String.valueOf(Long.parseLong(fresh.getData().getVal()) - 1);
        String freshId = "" + fresh.getData().getID();
        assertEquals(0, send(PHONE, MakeToken.getToken(PHONE, PASSWORD, freshId, forged), freshId, forged).getInt("result"));
    }

    /** A whole login as LoginPresenter does it: ticks, then the token. */
    static JSONObject login(String phone, String password) throws Exception {
        TimeStamp t = ticks();
        String id = "" + t.getData().getID();
        return send(phone, MakeToken.getToken(phone, password, id, t.getData().getVal()), id, t.getData().getVal());
    }

    private static TimeStamp ticks() {
        return RetrofitHelper.getInstance().getService().getTicks(body(null)).blockingFirst();
    }

    private static JSONObject send(String phone, String token, String id, String val) throws Exception {
        JSONObject data = new JSONObject().put("username", phone).put("token", token)
                .put("ticksid", id).put("ticks", val);
        return new JSONObject(RetrofitHelper.getInstance().getService().login(body(data)).blockingFirst());
    }

    private static RequestBody body(JSONObject data) {
        JSONObject env = new JSONObject();
        try {
            env.put("client", "android").put("package", "ceshi.app").put("version", "1.0.0").put("isaes", "0");
            if (data != null) {
                env.put("data", data);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return RequestBody.create(MediaType.parse("application/json"), env.toString());
    }
}
