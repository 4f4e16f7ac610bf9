/*
 * The order status screen after an order: the current order's status and message, and the
 * way on to the records.
 */
package com.ralvivia.app.orders;

import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderStatusTest extends OrdersTestBase {

    @Test
    public void showsTheCurrentOrdersStatusAndOpensTheRecords() throws Exception {
        placeOrder(signIn());
        OrderSucceedActivity activity = Robolectric.buildActivity(OrderSucceedActivity.class).setup().get();
        final TextView title = activity.findViewById(R.id.tv_title);
        final TextView content = activity.findViewById(R.id.tv_content);
        waitUntil(() -> "审核中".equals(title.getText().toString()));
        assertEquals("订单已提交，请等待审核", content.getText().toString());

        activity.findViewById(R.id.btn_recycle_records).performClick();
        waitForStart(RecycleRecordActivity.class);
        assertTrue(activity.isFinishing());
    }
}
