package com.ralvivia.app.cert;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.certification.BankPayActivity;
import com.ralvivia.app.ddyh.activity.loan.OrderSucceedActivity;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Member and card shown, SMS code, the gateway's unpaid answer shown; the paid path. */
public class BankPayTest extends CertTestBase {

    @Test
    public void codeSubmitUnpaidThenPaid() throws Exception {
        StubServer.User user = signInWithRealName();
        JsonObject card = new JsonObject();
        card.addProperty("BankNo", CARD);
        card.addProperty("Mobile", BANK_PHONE);
        cert().bankCards.put(user.uid, card);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankPayActivity.class)
                .putExtra("needPay", "120.50元").putExtra("type", 2).putExtra("mRenewId", "7");
        final BankPayActivity activity = Robolectric.buildActivity(BankPayActivity.class, intent).setup().get();
        waitUntil(() -> NAME.equals(text(activity, R.id.tv_name)) && CARD.equals(text(activity, R.id.et_bank_card_num)));
        assertEquals(ID_NO, text(activity, R.id.tv_id_num));
        assertNotLogged(ID_NO);
        assertEquals(BANK_PHONE, text(activity, R.id.et_phone_num));
        assertEquals("120.50元", text(activity, R.id.tv_pay_money));

        activity.findViewById(R.id.tv_get_sms_code).performClick();
        // the code is sent and its reply (toast, countdown) has landed
        waitUntil(() -> server.lastCode(BANK_PHONE) != null && !activity.findViewById(R.id.tv_get_sms_code).isEnabled());
        assertEquals(120.5, cert().payments.get(user.uid + "/7/2").get("money").getAsDouble(), 0.001);
        ((EditText) activity.findViewById(R.id.et_phone_code)).setText(server.lastCode(BANK_PHONE));
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // Only here, among the tests, is the gateway set to pay.
        cert().gatewayPays = true;
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderSucceedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(BankPayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
