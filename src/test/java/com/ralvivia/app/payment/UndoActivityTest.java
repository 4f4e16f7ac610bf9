/*
 * The pending order (待还款) and the server's gates on buy-back and renewal.
 */
package com.ralvivia.app.payment;

import android.app.Dialog;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.BuyVipActivity;
import com.ralvivia.app.ddyh.activity.loan.RepaymentActivity;
import com.ralvivia.app.ddyh.activity.loan.UndoActivity;
import com.ralvivia.app.stub.PaymentRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UndoActivityTest extends PaymentTestBase {

    private UndoActivity open() throws Exception {
        final UndoActivity activity = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), record())).setup().get();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_display_day)).getText().length() > 0);
        return activity;
    }

    private String text(UndoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDaysLeftDepositAndTips_thenOpensSettlement() throws Exception {
        pendingOrder(5);
        UndoActivity activity = open();

        assertEquals("5", text(activity, R.id.tv_display_day));
        assertNotLogged(order.YyFkTime);
        assertEquals("1440.00", text(activity, R.id.tv_dingjin_yufukuan));
        assertEquals(order.YyFkTime.substring(0, 10), text(activity, R.id.tv_latest_send_day));
        assertTrue(activity.findViewById(R.id.btn_buy_vip).isEnabled());

        settle();
        click(activity.findViewById(R.id.iv_tips));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // Single page 22 (News/index/single), not the screen's default text.
        assertEquals("请在履约期内按时回购或续期，逾期将产生逾期费用。",
                ((TextView) tips.findViewById(R.id.tv_tips_content)).getText().toString());

        click(activity.findViewById(R.id.btn_end_order));
        assertEquals(RepaymentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btn_buy_vip));
        assertEquals(BuyVipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingTransferClaimRefusesBuyBackAndRenewalWithServerMessage() throws Exception {
        pendingOrder(5);
        PaymentRoutes.Claim claim = new PaymentRoutes.Claim();
        claim.orderId = order.ID;
        payment().claims.add(claim);
        UndoActivity activity = open();

        click(activity.findViewById(R.id.btn_end_order));
        assertEquals("您的还款申请正在审核中，请等待审核结果", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_buy_vip));
        assertEquals("您的还款申请正在审核中，请等待审核结果", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void overdueOrderDisablesRenewal() throws Exception {
        pendingOrder(-2);
        UndoActivity activity = open();

        assertEquals("0", text(activity, R.id.tv_display_day));
        assertFalse(activity.findViewById(R.id.btn_buy_vip).isEnabled());
        assertEquals(1, order.IsYQ);
    }
}
