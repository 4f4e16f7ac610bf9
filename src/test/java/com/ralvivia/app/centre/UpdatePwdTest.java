package com.ralvivia.app.centre;

import android.widget.EditText;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;
import com.ralvivia.app.ddyh.activity.user.UpdatePwdActivity;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The password is changed and the old one no longer logs in; errors show. */
public class UpdatePwdTest extends AppTestBase {

    private UpdatePwdActivity change(String oldPwd, String newPwd, String confirm) {
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_pwd_confirm)).setText(confirm);
        activity.findViewById(R.id.btn_done).performClick();
        return activity;
    }

    private void login(String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void oldPasswordNoLongerLogsIn() throws Exception {
        signIn();
        final UpdatePwdActivity activity = change(PASSWORD, "654321", "654321");
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        login(PASSWORD);
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login("654321");
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongOldPasswordOrMismatchIsRefused() throws Exception {
        signIn();
        final UpdatePwdActivity activity = change("000000", "654321", "654321");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        change(PASSWORD, "654321", "654320");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(StubServer.md5(PASSWORD), server.usersByPhone.get(PHONE).pwdHash);
    }
}
