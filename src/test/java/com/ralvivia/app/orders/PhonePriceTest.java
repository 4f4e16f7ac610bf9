/*
 * The quote from the server, the agreement dialog, placing the order and the contract.
 */
package com.ralvivia.app.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.activity.loan.PhonePriceActivity;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A phone-sized screen, so that every quote line is laid out. */
@Config(qualifiers = "w360dp-h780dp")
public class PhonePriceTest extends OrdersTestBase {

    private PhonePriceActivity activity;

    /** The price screen for iPhone X, brand new, 256G, once its quote is shown. */
    private void openQuote() throws Exception {
        ProductModel product = phone(0);
        product.setChengSe("全新未拆封");
        product.setRongLiang("256G");
        Intent intent = PhonePriceActivity.getIntent(RuntimeEnvironment.getApplication(), product);
        activity = Robolectric.buildActivity(PhonePriceActivity.class, intent).setup().get();
        final RecyclerView lines = activity.findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() == 5 && lines.getChildCount() == 5);
        settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Dialog protocolDialog() {
        activity.findViewById(R.id.btn_get_money).performClick();
        Dialog dialog = latestDialog();
        assertEquals("手机回收协议", ((TextView) dialog.findViewById(R.id.tv_protocol_title)).getText().toString());
        return dialog;
    }

    @Test
    public void quoteShowsServerPriceAndAgreeingPlacesTheOrder() throws Exception {
        StubServer.User user = signIn();
        openQuote();
        assertEquals("iPhone X", text(R.id.tv_phone_name));
        assertEquals("2300.00", text(R.id.tv_phone_price));
        RecyclerView lines = activity.findViewById(R.id.rv_list);
        assertEquals("成色", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全新未拆封（+200元）", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1840.00元", ((TextView) lines.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());

        tap(protocolDialog(), R.id.btn_protocol_confirm);
        waitForStart(OrderSucceedActivity.class);
        assertTrue(activity.isFinishing());
        Order order = orders().ordersOf(user).get(0);
        assertEquals(2300.0, order.ApplyMoney, 0.001);
        assertEquals(1840.0, order.AdoptMoney, 0.001);
        assertEquals(7, order.ApplyDay);
        assertEquals(Order.APPLYING, order.Status);
        assertEquals("iPhone X,全新未拆封,256G", order.ProductInfo);
    }

    @Test
    public void withoutAQuoteTheApplyButtonOffersNothing() throws Exception {
        signIn();
        server.on("center/Order/sureorders", c -> c.fail("暂无报价"));
        Intent intent = PhonePriceActivity.getIntent(RuntimeEnvironment.getApplication(), phone(0));
        activity = Robolectric.buildActivity(PhonePriceActivity.class, intent).setup().get();
        waitUntil(() -> "暂无报价".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_get_money).performClick();
        Dialog shown = latestDialog();
        assertTrue(shown == null || shown.findViewById(R.id.tv_protocol_title) == null);
    }

    @Test
    public void protocolLinkOpensTheContractAndKeepsTheDialog() throws Exception {
        signIn();
        openQuote();
        Dialog dialog = protocolDialog();
        tap(dialog, R.id.tv_protocol_link);
        Intent page = waitForStart(MyWebViewActivity.class);
        assertEquals("手机合同", page.getStringExtra("title"));
        assertFalse(TextUtils.isEmpty(page.getStringExtra("content")));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void disagreeingPlacesNothingAndARefusedOrderShowsTheReason() throws Exception {
        StubServer.User user = signIn();
        openQuote();
        Dialog dialog = protocolDialog();
        tap(dialog, R.id.btn_protocol_cancel);
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(orders().ordersOf(user).isEmpty());

        placeOrder(user);
        tap(protocolDialog(), R.id.btn_protocol_confirm);
        waitUntil(() -> "您有未完成的订单，请先处理".equals(((TextView) latestDialog().findViewById(R.id.tv_dialog_content)).getText().toString()));
        assertEquals(1, orders().ordersOf(user).size());
        tap(latestDialog(), R.id.tv_dialog_confirm);
        assertTrue(activity.isFinishing());
    }
}
