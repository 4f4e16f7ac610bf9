package com.ralvivia.app.cert;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.certification.TrueNameCertActivity;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Real name and ID number submitted, the centre shows it done; a malformed number gives the server's message. */
public class TrueNameCertTest extends CertTestBase {

    @Test
    public void realNameSubmittedAndShownDone() throws Exception {
        StubServer.User user = signIn();
        final TrueNameCertActivity activity = Robolectric.buildActivity(TrueNameCertActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_true_name);
        EditText idNum = activity.findViewById(R.id.et_id_num);
        name.setText(NAME);
        idNum.setText("110105194912310021");
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        idNum.setText(ID_NO);
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ID_NO, StubServer.str(user.info, "CardNo"));

        RenZhengActivity centre = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        final LinearLayout list = centre.findViewById(R.id.ll_cert_list);
        waitUntil(() -> "已认证".equals(CertCentreTest.state(list, "TrueName")));
    }
}
