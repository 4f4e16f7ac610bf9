package com.ralvivia.app.centre;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.home.MineFragment;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.user.FeedbackActivity;
import com.ralvivia.app.ddyh.activity.user.HelpCenterActivity;
import com.ralvivia.app.ddyh.activity.user.MessageTypeActivity;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;
import com.ralvivia.app.ddyh.activity.user.SettingActivity;
import com.ralvivia.app.ddyh.activity.user.UpdatePwdActivity;
import com.ralvivia.app.ddyh.activity.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's rows start the user-centre screens and the certification centre; the user's own data asks for a login first. */
public class MineRowsTest extends AppTestBase {

    static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineView(main);
        int[] rows = {R.id.tv_mine_message, R.id.tv_mine_records, R.id.tv_mine_user_info, R.id.tv_mine_update_pwd,
                R.id.tv_mine_help, R.id.tv_mine_feedback, R.id.tv_mine_service, R.id.tv_mine_setting, R.id.tv_mine_cert};
        Class<?>[] screens = {MessageTypeActivity.class, RecycleRecordActivity.class, UserInfoActivity.class,
                UpdatePwdActivity.class, HelpCenterActivity.class, FeedbackActivity.class, ServiceActivity.class,
                SettingActivity.class, RenZhengActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void loggedOutProfileRowAsksForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineView(main);
        shadowOf(main).clearNextStartedActivities();
        mine.findViewById(R.id.tv_mine_user_info).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        mine.findViewById(R.id.tv_mine_help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
