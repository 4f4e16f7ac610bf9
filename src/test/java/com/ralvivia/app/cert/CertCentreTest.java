package com.ralvivia.app.cert;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.IDCardCertActivityPhp;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.certification.BankCertActivity;
import com.ralvivia.app.ddyh.activity.certification.TrueNameCertActivity;
import com.ralvivia.app.ddyh.config.DataSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certification centre lists the shown kinds with their states; each opens its screen or page (its Mine tab row: MineRowsTest). */
public class CertCentreTest extends CertTestBase {

    @Test
    public void listWithStatesAndEachKindOpens() throws Exception {
        signInWithRealName();
        ActivityController<RenZhengActivity> controller = Robolectric.buildActivity(RenZhengActivity.class).setup();
        RenZhengActivity activity = controller.get();
        final LinearLayout list = activity.findViewById(R.id.ll_cert_list);
        waitUntil(() -> list.getChildCount() == 7 && "已认证".equals(state(list, "TrueName")));
        assertEquals("未认证", state(list, "Card"));
        assertEquals("未认证", state(list, "Bank"));
        assertTrue(list.findViewWithTag("LearnNet") == null);
        assertEquals("stub-face-auth-key", DataSPUtils.getIdCerKey());

        final ShadowActivity shadow = shadowOf(activity);
        list.findViewWithTag("TrueName").performClick();
        assertEquals(TrueNameCertActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the name and ID number come by their own request (member info), not with the list
        final Intent[] started = new Intent[1];
        waitUntil(() -> {
            list.findViewWithTag("Card").performClick();
            started[0] = shadow.getNextStartedActivity();
            return NAME.equals(started[0].getStringExtra("truename"));
        });
        Intent card = started[0];
        assertEquals(IDCardCertActivityPhp.class.getName(), card.getComponent().getClassName());
        assertEquals(NAME, card.getStringExtra("truename"));
        assertEquals(ID_NO, card.getStringExtra("cardid"));
        list.findViewWithTag("Bank").performClick();
        assertEquals(BankCertActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The mobile kind opens the server's page; its link marks the kind done, as the list then shows.
        list.findViewWithTag("Mobile").performClick();
        final Intent[] web = new Intent[1];
        waitUntil(() -> (web[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(MyWebViewActivity.class.getName(), web[0].getComponent().getClassName());
        String url = urlIn(web[0]);
        assertTrue(url, url.startsWith("http://localhost:" + server.port() + "/"));
        String page = get(url);
        assertTrue(page.contains("同意授权"));
        get(url.replace("/stub/cert/page?", "/stub/cert/page/done?"));
        list.findViewWithTag("SesameLetter").performClick();
        waitUntil(() -> urlIn(shadow.getNextStartedActivity()).contains("/stub/cert/page?ticket="));

        controller.pause().resume();
        waitUntil(() -> "已认证".equals(state(list, "Mobile")));
        assertEquals("未认证", state(list, "SesameLetter"));
    }

    @Test
    public void loggedOutCentreShowsTheServersMessage() throws Exception {
        RenZhengActivity activity = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        // the list's and the state's replies both fail; the list's takes the loading down
        waitUntil(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_cert_list)).getChildCount());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    static String state(LinearLayout list, String code) {
        View row = list.findViewWithTag(code);
        return ((TextView) row.findViewById(R.id.tv_cert_state)).getText().toString();
    }

    private static String urlIn(Intent intent) {
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            if (value instanceof String && ((String) value).startsWith("http")) {
                return (String) value;
            }
        }
        return "";
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            String text = s.next();
            assertNotNull(text);
            return text;
        }
    }
}
