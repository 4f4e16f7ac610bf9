/*
 * One order's detail: its fields, cancelling it while it is applying, the contract on the
 * second tap and the contact button.
 */
package com.ralvivia.app.orders;

import android.content.Intent;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordDetailsActivity;
import com.ralvivia.app.ddyh.activity.user.ServiceActivity;
import com.ralvivia.app.stub.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordDetailsTest extends OrdersTestBase {

    private RecycleRecordDetailsActivity activity;
    private Order order;

    private void openDetails() throws Exception {
        order = placeOrder(signIn());
        Intent intent = RecycleRecordDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), record(order));
        activity = Robolectric.buildActivity(RecycleRecordDetailsActivity.class, intent).setup().get();
        waitUntil(() -> order.OrderSn.equals(text(R.id.tv_order_no)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndCancelsItWhileApplying() throws Exception {
        openDetails();
        assertEquals("1800.00元", text(R.id.tv_gujia));
        assertEquals("1440.00元", text(R.id.tv_dingjin_yufukuan));
        assertEquals("7天", text(R.id.tv_lvyueqi));
        assertEquals(GOODINFO, text(R.id.tv_product_info));
        assertNotLogged(GOODINFO);
        assertEquals("申请中", text(R.id.tv_loan_status));
        assertEquals(order.ApplyTime.substring(0, 10), text(R.id.tv_shenqing_date));
        assertEquals("撤销", text(R.id.btn_regret));

        activity.findViewById(R.id.btn_regret).performClick();
        tap(latestDialog(), R.id.tv_dialog_confirm);
        waitUntil(() -> activity.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Order.CANCELLED, order.Status);
    }

    @Test
    public void contractOpensOnTheSecondTapAndContactOpensService() throws Exception {
        openDetails();
        activity.findViewById(R.id.tv_hetong).performClick();
        assertEquals("手机合同获取中，请稍后重试", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.findViewById(R.id.tv_hetong).performClick();
        Intent page = waitForStart(MyWebViewActivity.class);
        assertEquals("手机合同", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("content").contains(order.OrderSn));

        activity.findViewById(R.id.btn_send_mobile).performClick();
        waitForStart(ServiceActivity.class);
    }
}
