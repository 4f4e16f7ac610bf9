package com.ralvivia.app.centre;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile is shown, and a saved change is seen on reopening and in the Mine tab's header. */
public class UserInfoTest extends AppTestBase {

    @Test
    public void profileShownAndChangeSaved() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final TextView header = MineRowsTest.mineView(main.get()).findViewById(R.id.tv_mine_nickname);
        waitUntil(() -> "小明".equals(header.getText().toString()));
        main.pause().stop();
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
        // back on the Mine tab, its header shows the new nickname
        main.restart().resume();
        waitUntil(() -> "小红".equals(header.getText().toString()));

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
