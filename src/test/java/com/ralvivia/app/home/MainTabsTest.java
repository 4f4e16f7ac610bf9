/*
 * The bottom bar switches Home and Mine and guards the records screen;
 * the Mine tab shows the user's info, or the way to log in, and follows a login.
 */
package com.ralvivia.app.home;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.user.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends HomeTestBase {

    @Test
    public void tabsSwitchPagesAndRecordsNeedLogin() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        activity.findViewById(R.id.rb_main_2).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.rb_main_0).performClick();
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.rb_main_1).performClick();
        assertTrue(shownDialog("需要登录").isShowing());
        assertEquals(0, pager.getCurrentItem());
        shownDialog("需要登录").findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(shownDialog("需要登录").isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        settle();
        activity.findViewById(R.id.rb_main_1).performClick();
        assertEquals(RecycleRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBareTouchOffersLoginOnlyWithoutAUser() throws Exception {
        MainActivity activity = startHome();
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(nextStarted());
    }

    @Test
    public void mineShowsTheUsersInfoWhenLoggedIn() throws Exception {
        signIn();
        server.usersByPhone.get(PHONE).info.addProperty("NickName", "小红");
        MainActivity activity = startHome();
        final View mine = mine(activity).getView();
        waitUntil(() -> "小红".equals(text(mine, R.id.tv_mine_nickname)));
        assertEquals(PHONE, text(mine, R.id.tv_mine_phone));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.pb_mine_loading).getVisibility());
    }

    @Test
    public void mineOffersLoginAndFollowsIt() throws Exception {
        MainActivity activity = startHome();
        final View mine = mine(activity).getView();
        activity.findViewById(R.id.rb_main_2).performClick();
        assertEquals("未登录", text(mine, R.id.tv_mine_nickname));
        mine.findViewById(R.id.tv_mine_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("login_succeed"));
        waitUntil(() -> "小明".equals(text(mine, R.id.tv_mine_nickname)));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_login).getVisibility());
    }
}
