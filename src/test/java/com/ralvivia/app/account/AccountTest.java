/*
 * The account area, each part through its real screen against the stub server: log in,
 * register with the picture code and an SMS code, reset a forgotten password, the web page.
 */
package com.ralvivia.app.account;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.common.widget.CustomDialog;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.user.ForgetPwdActivity;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;
import com.ralvivia.app.ddyh.activity.user.RegisterActivity;
import com.ralvivia.app.ddyh.activity.user.ResetPwdActivity;
import com.ralvivia.app.ddyh.widget.PicCodeDialog;
import com.ralvivia.app.stub.AccountRoutes;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    private static final String NEW_PHONE = "13912345678";

    @Test
    public void logInEnablesOnLengthsRefusesWrongPasswordAndStoresTheSession() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final AtomicBoolean broadcast = new AtomicBoolean();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(true);
            }
        }, new IntentFilter("login_succeed"));
        View login = activity.findViewById(R.id.btn_login);
        type(activity, R.id.et_user, PHONE);
        type(activity, R.id.et_pwd, "12345");
        assertFalse(login.isEnabled());
        type(activity, R.id.et_pwd, "654321");
        assertTrue(login.isEnabled());

        login.performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_pwd, PASSWORD);
        login.performClick();
        waitUntil(activity::isFinishing);
        assertTrue(broadcast.get());
        StubServer.User user = server.usersByPhone.get(PHONE);
        assertEquals(user.token, com.ralvivia.app.ddyh.config.UserManager.getInstance().getToken());
        assertEquals(user.uid, activity.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("uid", null));
        assertEquals(user.key, com.ralvivia.app.common.md5.UserManager.getInstance().getKey());
        assertEquals(user.iv, com.ralvivia.app.common.md5.UserManager.getInstance().getIv());
    }

    @Test
    public void registerWithPicCodeAndSmsCodeCreatesTheAccountOnce() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone, NEW_PHONE);
        String code = requestSmsCode(activity.findViewById(R.id.tv_get_code), NEW_PHONE);
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());

        type(activity, R.id.et_pwd, "abc123");
        ((CheckBox) activity.findViewById(R.id.cb_xieyi)).setChecked(true);
        type(activity, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        View reg = activity.findViewById(R.id.btn_reg);
        assertTrue(reg.isEnabled());
        reg.performClick();
        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.usersByPhone.containsKey(NEW_PHONE));

        type(activity, R.id.et_sms_code, code);
        reg.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(StubServer.md5("abc123"), server.usersByPhone.get(NEW_PHONE).pwdHash);

        // The same phone again, with a valid code: the server refuses it.
        server.routes(AccountRoutes.class).smsCodes.put(NEW_PHONE + "#2", "246810");
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_phone, NEW_PHONE);
        type(again, R.id.et_pwd, "xyz789");
        type(again, R.id.et_sms_code, "246810");
        ((CheckBox) again.findViewById(R.id.cb_xieyi)).setChecked(true);
        again.findViewById(R.id.btn_reg).performClick();
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(StubServer.md5("abc123"), server.usersByPhone.get(NEW_PHONE).pwdHash);

        // The agreement link opens the user agreement (single page 8) in the web page screen.
        again.findViewById(R.id.tv_user_protocol).performClick();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("content").contains("注册即表示您同意本协议"));
    }

    @Test
    public void forgottenPasswordResetsWithTheSmsCode() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_phone, PHONE);
        String code = requestSmsCode(forget.findViewById(R.id.tv_get_sms_code), PHONE);
        type(forget, R.id.et_sms_code, code);
        forget.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_pwd_confirm, "newpass2");
        reset.findViewById(R.id.btn_done).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_pwd_confirm, "newpass1");
        settle();
        reset.findViewById(R.id.btn_done).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.tv_dialog_title)).getText().toString().contains("重置成功"));

        assertEquals(StubServer.md5("newpass1"), server.usersByPhone.get(PHONE).pwdHash);
    }

    @Test
    public void webPageLoadsAnAddressOrShowsHtml() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "help/index.html";
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
                MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "帮助", url)).setup().get();
        assertEquals("帮助", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv_web));
        assertEquals(url, web.getLastLoadedUrl());

        String html = "<p>协议正文</p>";
        page = Robolectric.buildActivity(MyWebViewActivity.class,
                MyWebViewActivity.getIntent(RuntimeEnvironment.getApplication(), "协议", html)).setup().get();
        web = shadowOf((WebView) page.findViewById(R.id.wv_web));
        assertEquals(html, web.getLastLoadDataWithBaseURL().data);
        assertEquals(null, web.getLastLoadedUrl());
    }

    /**
     * Taps the "send code" label, answers the picture code dialog once wrongly (it stays, with a
     * new picture) and once rightly (it closes), and returns the SMS code from the outbox.
     */
    private String requestSmsCode(View sendCode, String phone) throws Exception {
        final AccountRoutes routes = server.routes(AccountRoutes.class);
        sendCode.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PicCodeDialog);
        waitUntil(() -> routes.captchas.containsKey(phone));
        String drawn = routes.captchas.get(phone);
        ((EditText) dialog.findViewById(R.id.et_pic_code)).setText(drawn.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.tv_pic_code_confirm).performClick();
        waitUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()) && routes.captchas.containsKey(phone));
        assertTrue(dialog.isShowing());
        assertTrue(server.outbox.isEmpty());

        ((EditText) dialog.findViewById(R.id.et_pic_code)).setText(routes.captchas.get(phone));
        dialog.findViewById(R.id.tv_pic_code_confirm).performClick();
        waitUntil(() -> !dialog.isShowing());
        String code = server.lastCode(phone);
        assertNotNull(code);
        return code;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
