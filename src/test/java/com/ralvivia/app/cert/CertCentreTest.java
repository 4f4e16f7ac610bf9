package com.ralvivia.app.cert;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.home.MineFragment;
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

/** Job 1: the certification centre lists the shown kinds with their states; each opens its screen or page. */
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

        ShadowActivity shadow = shadowOf(activity);
        list.findViewWithTag("TrueName").performClick();
        assertEquals(TrueNameCertActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        list.findViewWithTag("Card").performClick();
        Intent card = shadow.getNextStartedActivity();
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
    public void mineTabRowOpensTheCentre() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                row = f.getView().findViewById(R.id.tv_mine_cert);
            }
        }
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        assertEquals(RenZhengActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutCentreShowsTheServersMessage() throws Exception {
        RenZhengActivity activity = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        waitUntil(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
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
