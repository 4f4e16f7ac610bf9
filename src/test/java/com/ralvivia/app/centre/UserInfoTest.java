package com.ralvivia.app.centre;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: the profile is shown, and a saved change is seen on reopening. */
public class UserInfoTest extends AppTestBase {

    @Test
    public void profileShownAndChangeSaved() throws Exception {
        signIn();
        final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final EditText nick = activity.findViewById(R.id.et_nick_name);
        waitUntil(() -> "小明".equals(nick.getText().toString()));
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_male)).isChecked());
        assertEquals("1990-01-01", ((EditText) activity.findViewById(R.id.et_birth_date)).getText().toString());

        nick.setText("小红");
        ((EditText) activity.findViewById(R.id.et_true_name)).setText("张三");
        ((RadioButton) activity.findViewById(R.id.rb_female)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_birth_date)).setText("1995-05-05");
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        final UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final EditText nickAgain = again.findViewById(R.id.et_nick_name);
        waitUntil(() -> "小红".equals(nickAgain.getText().toString()));
        assertEquals("张三", ((EditText) again.findViewById(R.id.et_true_name)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_female)).isChecked());
        assertEquals("1995-05-05", ((EditText) again.findViewById(R.id.et_birth_date)).getText().toString());
    }

    @Test
    public void loggedOutProfileShowsTheServersMessage() throws Exception {
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
