package com.ralvivia.app.cert;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.certification.BankCertActivity;
import com.ralvivia.app.ddyh.widget.ChooseAreaDialog;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area chosen, SMS code from the outbox, card saved; "请将信息填写完整" when fields are missing. */
public class BankCertTest extends CertTestBase {

    @Test
    public void areaCodeAndCardSaved() throws Exception {
        StubServer.User user = signInWithRealName();
        final BankCertActivity activity = Robolectric.buildActivity(BankCertActivity.class).setup().get();
        waitUntil(() -> NAME.equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(ID_NO, ((TextView) activity.findViewById(R.id.tv_id_num)).getText().toString());
        assertNotLogged(ID_NO);

        ((EditText) activity.findViewById(R.id.et_bank_card_num)).setText(CARD);
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText(BANK_PHONE);
        activity.findViewById(R.id.tv_get_sms_code).performClick();
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        // The area dialog: 广东省 (its first city and district follow), then OK.
        waitUntil(() -> {
            activity.findViewById(R.id.ll_kaihu_shengshi).performClick();
            return ShadowDialog.getLatestDialog() instanceof ChooseAreaDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView provinces = dialog.findViewById(R.id.rv_province);
        waitUntil(() -> provinces.findViewHolderForAdapterPosition(1) != null);
        provinces.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("广东省广州市越秀区", ((TextView) activity.findViewById(R.id.tv_kaihu_shengshi)).getText().toString());

        activity.findViewById(R.id.tv_get_sms_code).performClick();
        waitUntil(() -> server.lastCode(BANK_PHONE) != null);
        waitUntil(() -> !activity.findViewById(R.id.tv_get_sms_code).isEnabled());
        EditText code = activity.findViewById(R.id.et_phone_code);
        code.setText("x" + server.lastCode(BANK_PHONE));
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(server.lastCode(BANK_PHONE));
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("银行卡认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CARD, StubServer.str(cert().bankCards.get(user.uid), "BankNo"));
        assertEquals("440104", StubServer.str(cert().bankCards.get(user.uid), "DisID"));
        assertEquals(1, cert().stateOf(user).get("BankStatus").getAsInt());
    }

    /** A failed member-info reply does not leave the loading dialog up. */
    @Test
    public void failedMemberInfoTakesTheLoadingDown() throws Exception {
        Robolectric.buildActivity(BankCertActivity.class).setup();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return !loading.isShowing();
        });
    }
}
