/*
 * The records list: the placed order's figures, the term's tip, the empty view and
 * pull to refresh (a closed status in readable grey; an empty reply replaces a list that had rows).
 */
package com.ralvivia.app.orders;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordsTest extends OrdersTestBase {

    private RecycleRecordActivity activity;
    private ListView list;

    private void openRecords() {
        activity = Robolectric.buildActivity(RecycleRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_recycle_record);
    }

    private String rowText(int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void placedOrderIsListedAndItsTermTipOpens() throws Exception {
        placeOrder(signIn());
        openRecords();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("1800.00元", rowText(R.id.tv_gujia));
        assertEquals("1440.00元", rowText(R.id.tv_dingjin_yufukuan));
        assertEquals("7天", rowText(R.id.tv_lvyueqi));
        assertEquals(GOODINFO, rowText(R.id.tv_product_name));
        assertEquals("申请中", rowText(R.id.tv_status));
        assertNotLogged(GOODINFO);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());

        settle();
        list.getChildAt(0).findViewById(R.id.tv_lvyueqi_title).performClick();
        Dialog tips = latestDialog();
        assertTrue(tips.isShowing());
        assertFalse(((TextView) tips.findViewById(R.id.tv_tips_title)).getText().toString().isEmpty());
        tap(tips, R.id.btn_tips_close);
        assertFalse(tips.isShowing());
    }

    @Test
    public void refreshShowsNewOrdersAndTheEmptyViewWhenNoneIsLeft() throws Exception {
        StubServer.User user = signIn();
        openRecords();
        settle();
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

        Order order = placeOrder(user);
        activity.onRefresh();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, list.getEmptyView().getVisibility());

        // a closed status is drawn in a grey that stays readable on the white row
        order.setStatus(Order.FULFILLED);
        activity.onRefresh();
        waitUntil(() -> "已履约".equals(rowText(R.id.tv_status)));
        int grey = ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor();
        assertEquals(ContextCompat.getColor(activity, R.color.colorLightGray), grey);
        assertTrue(Color.luminance(grey) < 0.5f);

        order.setStatus(Order.CANCELLED);
        activity.onRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
