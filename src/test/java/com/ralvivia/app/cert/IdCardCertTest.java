package com.ralvivia.app.cert;

import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.IDCardCertActivityPhp;
import com.ralvivia.app.ddyh.config.DataSPUtils;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The face check's answer is handled; the submission is recorded when the check passes. */
public class IdCardCertTest extends CertTestBase {

    @Test
    public void failedCheckStaysAndPassedCheckIsRecorded() throws Exception {
        StubServer.User user = signInWithRealName();
        IDCardCertActivityPhp activity = Robolectric.buildActivity(IDCardCertActivityPhp.class,
                IDCardCertActivityPhp.getIntent(RuntimeEnvironment.getApplication(), NAME, ID_NO)).setup().get();
        assertEquals(NAME, ((TextView) activity.findViewById(R.id.tv_true_name)).getText().toString());

        // Without the key the centre hands out, the check fails and nothing is sent.
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "验证失败，你可以点击按钮重新验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(cert().idCards.isEmpty());

        DataSPUtils.saveIdCerKey("stub-face-auth-key");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("身份认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ID_NO, StubServer.str(cert().idCards.get(user.uid), "id_no"));
        assertEquals(1, cert().stateOf(user).get("CardStatus").getAsInt());
    }

    @Test
    public void numberOtherThanTheRealNameIsRefused() throws Exception {
        signInWithRealName();
        DataSPUtils.saveIdCerKey("stub-face-auth-key");
        IDCardCertActivityPhp activity = Robolectric.buildActivity(IDCardCertActivityPhp.class,
                IDCardCertActivityPhp.getIntent(RuntimeEnvironment.getApplication(), NAME, "110105194912310038")).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "身份证信息与实名信息不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
