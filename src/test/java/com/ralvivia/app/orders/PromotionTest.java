/*
 * The floating promotion on the records screens (DragViewCtr) and its picture dialog.
 */
package com.ralvivia.app.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordDetailsActivity;
import com.ralvivia.app.ddyh.config.Global;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends OrdersTestBase {

    @Before
    public void showOncePerProcess() {
        Global.RECORD_FLAG = true;
        Global.RECORD_DETAIL_FLAG = true;
    }

    private static View floating(final Activity activity) throws Exception {
        waitUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.money_rl).getVisibility() == View.VISIBLE);
        return activity.getWindow().getDecorView().findViewById(R.id.money_rl);
    }

    @Test
    public void recordsScreenFloatsThePromotionAndItsPictureOpensTheLink() throws Exception {
        signIn();
        RecycleRecordActivity activity = Robolectric.buildActivity(RecycleRecordActivity.class).setup().get();
        View image = floating(activity);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent page = waitForStart(MyWebViewActivity.class);
        assertEquals("回收节活动", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("content").endsWith("stub/orders/promotion.html"));

        DialogFragment pic = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pic");
        pic.getDialog().findViewById(R.id.iv_pic).performClick();
        assertTrue(waitForStart(MyWebViewActivity.class).getStringExtra("content").endsWith("stub/orders/promotion.html"));
    }

    @Test
    public void draggedPromotionStaysWhereItWasDroppedThroughTheNextLayout() throws Exception {
        signIn();
        RecycleRecordActivity activity = Robolectric.buildActivity(RecycleRecordActivity.class).setup().get();
        View image = floating(activity);
        settle();
        int left = image.getLeft();
        int top = image.getTop();
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 200, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals(left - 100, image.getLeft());

        image.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(left - 100, image.getLeft());
        assertEquals(top - 200, image.getTop());
    }

    @Test
    public void detailScreenFloatsThePromotionToo() throws Exception {
        Intent intent = RecycleRecordDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), record(placeOrder(signIn())));
        RecycleRecordDetailsActivity activity = Robolectric.buildActivity(RecycleRecordDetailsActivity.class, intent).setup().get();
        floating(activity);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("pic") != null);
    }
}
