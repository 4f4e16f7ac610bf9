/*
 * Signing a RongBao card with the SMS code, then paying with it. The gateway
 * stand-in answers unpaid; the paid path runs only where this test sets gatewayPays.
 */
package com.ralvivia.app.payment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.ddyh.activity.loan.UndoActivity;
import com.ralvivia.app.ddyh.activity.rongbao.RongBaoBindActivity;
import com.ralvivia.app.ddyh.activity.rongbao.RongBaoCodeActivity;
import com.ralvivia.app.ddyh.activity.rongbao.RongBaoPayActivity;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.PaymentRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RongBaoTest extends PaymentTestBase {

    private static final String CARD_PHONE = "13900001111";
    private static final String UNPAID = "支付未成功：银行未确认扣款，请稍后重试或换用其他支付方式";

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RongBaoBindActivity openBind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RongBaoBindActivity.class)
                .putExtra("stype", "1").putExtra("id", String.valueOf(order.ID));
        return Robolectric.buildActivity(RongBaoBindActivity.class, intent).setup().get();
    }

    private RongBaoCodeActivity openCode(String aid) throws Exception {
        final int sent = server.outbox.size();
        final int toasts = ShadowToast.shownToastCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RongBaoCodeActivity.class)
                .putExtra("stype", "1").putExtra("id", String.valueOf(order.ID))
                .putExtra("aid", aid).putExtra("money", "1440.00");
        RongBaoCodeActivity activity = Robolectric.buildActivity(RongBaoCodeActivity.class, intent).setup().get();
        // the code is sent and its reply ("验证码已发送…") has landed
        waitUntil(() -> server.outbox.size() > sent && ShadowToast.shownToastCount() > toasts);
        return activity;
    }

    private PaymentRoutes.Card signedCard() {
        PaymentRoutes.Card card = new PaymentRoutes.Card();
        card.uid = user.uid;
        card.ID = "9";
        card.BankCode = "6222000011112222";
        card.Mobile = CARD_PHONE;
        card.AgreeNo = "AG9";
        payment().cards.add(card);
        return card;
    }

    @Test
    public void signNewCardThenPay_gatewayAnswersUnpaid() throws Exception {
        pendingOrder(5);
        Intent payIntent = new Intent(RuntimeEnvironment.getApplication(), RongBaoPayActivity.class)
                .putExtra("stype", "1").putExtra("id", String.valueOf(order.ID)).putExtra("oid", order.OrderSn);
        ActivityController<RongBaoPayActivity> payController = Robolectric.buildActivity(RongBaoPayActivity.class, payIntent).setup();
        final RongBaoPayActivity pay = payController.get();
        final TextView message = pay.findViewById(R.id.message_tv);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("您还没有签约的银行卡，请先签约", message.getText().toString());
        assertEquals("1440.00", ((TextView) pay.findViewById(R.id.ordermoney_tv)).getText().toString());

        click(pay.findViewById(R.id.btn_qianyue));
        assertEquals(RongBaoBindActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        final RongBaoBindActivity bind = openBind();
        type(bind, R.id.bankcode_et, "6222000011112222");
        type(bind, R.id.turename_et, "张三");
        type(bind, R.id.persioncode_et, "110101199001011234");
        type(bind, R.id.bankphone_et, CARD_PHONE);
        click(bind.findViewById(R.id.cdt_countdown));
        // The reply starts the 60 s countdown, which disables the button.
        waitUntil(() -> !bind.findViewById(R.id.cdt_countdown).isEnabled());
        type(bind, R.id.phonecode_et, server.lastCode(CARD_PHONE));
        click(bind.findViewById(R.id.btn_next));
        waitUntil(bind::isFinishing);
        assertNotNull(payment().cards.get(0).AgreeNo);

        payController.pause().resume();
        final RecyclerView cards = pay.findViewById(R.id.banklist_rv);
        waitUntil(() -> cards.getAdapter().getItemCount() == 1 && pay.findViewById(R.id.btn_done).getVisibility() == View.VISIBLE);
        clickRow(cards, 0);
        click(pay.findViewById(R.id.btn_done));
        Intent codeIntent = shadowOf(pay).getNextStartedActivity();
        assertEquals(RongBaoCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        assertEquals(payment().cards.get(0).ID, codeIntent.getStringExtra("aid"));

        RongBaoCodeActivity code = openCode(codeIntent.getStringExtra("aid"));
        type(code, R.id.phonecode_et, server.lastCode(CARD_PHONE));
        click(code.findViewById(R.id.btn_next));
        waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
        assertEquals(Order.PENDING_BUY_BACK, order.Status);
    }

    @Test
    public void paidWhenTheTestSetsTheGateway_opensOrderSucceedAndClosesOrderScreens() throws Exception {
        pendingOrder(5);
        PaymentRoutes.Card card = signedCard();
        UndoActivity undo = Robolectric.buildActivity(UndoActivity.class,
                UndoActivity.getIntent(RuntimeEnvironment.getApplication(), record())).setup().get();
        payment().gatewayPays = true;

        final RongBaoCodeActivity code = openCode(card.ID);
        type(code, R.id.phonecode_et, server.lastCode(CARD_PHONE));
        click(code.findViewById(R.id.btn_next));
        waitUntil(code::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderSucceedActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Order.FULFILLED, order.Status);
        assertTrue(undo.isFinishing());
    }

    @Test
    public void signingChecksEachFieldAndTheCode() throws Exception {
        pendingOrder(5);
        RongBaoBindActivity bind = openBind();
        View send = bind.findViewById(R.id.cdt_countdown);
        String[][] steps = {
                {"请输入您的银行卡号", null},
                {"请输入您的真实姓名", "bankcode"},
                {"请输入您的身份证号", "name"},
                {"请输入您的预留手机号", "card"}};
        for (String[] step : steps) {
            if ("bankcode".equals(step[1])) type(bind, R.id.bankcode_et, "6222000011112222");
            if ("name".equals(step[1])) type(bind, R.id.turename_et, "张三");
            if ("card".equals(step[1])) type(bind, R.id.persioncode_et, "110101199001011234");
            click(send);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
        click(bind.findViewById(R.id.btn_next));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.phonecode_et, "123456");
        click(bind.findViewById(R.id.btn_next));
        assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.bankphone_et, CARD_PHONE);
        click(send);
        // the code is sent and its reply (toast, countdown, aid) has landed
        waitUntil(() -> server.lastCode(CARD_PHONE) != null && !send.isEnabled());
        type(bind, R.id.phonecode_et, "000000".equals(server.lastCode(CARD_PHONE)) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_next));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertNull(payment().cards.get(0).AgreeNo);
    }
}
