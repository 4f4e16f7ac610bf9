package com.ralvivia.app.octopus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorreren.octopus.aspirit.activity.OctopusFragment;
import cn.lorreren.octopus.aspirit.activity.OctopusMainActivity;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.main.OctopusTaskCallBack;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.stub.CertRoutes;
import com.ralvivia.app.stub.OctopusSite;
import com.ralvivia.app.stub.StubServer;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task from the certification centre (settings, login page, data pages, upload, task id
 * posted, shown as done; an unissued task id refused), the exit warning (code 50), lost network
 * (code 10). The web view loads nothing here: the tests play its page events through the
 * fragment's own client.
 */
public class OctopusTaskTest extends AppTestBase {

    private static OctopusSite site;
    private final List<int[]> codes = new ArrayList<>();
    private final List<String> taskIds = new ArrayList<>();

    @Before
    public void startSite() throws Exception {
        synchronized (OctopusTaskTest.class) {
            if (site == null) {
                site = new OctopusSite().start(StubServer.configuredPort("octopus_url_head"));
            }
        }
        site.reset();
    }

    @Test
    public void taskFromCentreUploadsAndPostsTaskId() throws Exception {
        StubServer.User user = signIn();
        RenZhengActivity centre = Robolectric.buildActivity(RenZhengActivity.class).setup().get();
        final LinearLayout list = centre.findViewById(R.id.ll_cert_list);
        waitUntil(() -> list.findViewWithTag("TaoBao") != null);
        list.findViewWithTag("TaoBao").performClick();
        OctopusMainActivity host = Robolectric.buildActivity(OctopusMainActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        final OctopusFragment fragment = fragmentOf(host);
        final String login = waitForLoginPage(fragment);
        String taskId = site.tasks.keySet().iterator().next();

        // The login page, the user's login (its script stores the session cookie), the page after it.
        WebView web = (WebView) fragment.getWebView();
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(web, login, null);
        client.onPageFinished(web, login);
        CookieManager.getInstance().setCookie(login, "sid=" + site.login("taobao", "buyer01") + "; path=/");
        String home = OctopusManager.getInstance().getCurrentUrlHead() + "site/taobao/home";
        client.onPageStarted(web, home, null);
        client.onPageFinished(web, home);
        waitTicking(host::isFinishing);
        assertEquals(1, countLines(fragment, "认证完成"));

        Intent upload = shadowOf(host).getNextStartedService();
        assertEquals(OctopusIntentService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(OctopusIntentService.class, upload).create().startCommand(0, 1);
        final OctopusSite.Task task = site.tasks.get(taskId);
        waitUntil(() -> task.files.size() == 2);
        for (String page : task.files.values()) {
            assertTrue(page, page.contains("buyer01"));
        }
        assertTrue(task.files.values().toString().contains("手机壳"));

        final CertRoutes cert = server.routes(CertRoutes.class);
        waitUntil(() -> taskId.equals(cert.taoBaoTasks.get(user.uid)));
        waitUntil(() -> "已认证".equals(((TextView) list.findViewWithTag("TaoBao")
                .findViewById(R.id.tv_cert_state)).getText().toString()));

        // a task id the vendor never issued is refused, with the server's message shown
        OctopusManager.getInstance().getTaskCallBack().onCallBack(0, "T0000000000000000");
        waitUntil(() -> "数据采集任务无效，请重新认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(taskId, cert.taoBaoTasks.get(user.uid));
    }

    @Test
    public void exitWarningConfirmedEndsWithCode50() throws Exception {
        OctopusMainActivity host = startTask("AliPay");
        waitForLoginPage(fragmentOf(host));
        host.onBackPressed();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertEquals(50, codes.get(0)[0]);
        assertEquals(site.tasks.keySet().iterator().next(), taskIds.get(0));
        assertTrue(host.isFinishing());
    }

    /** Code 10 once: a later network change after the end calls back no more. */
    @Test
    public void lostNetworkEndsWithCode10Once() throws Exception {
        OctopusMainActivity host = startTask("TaoBao");
        waitForLoginPage(fragmentOf(host));
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertEquals(10, codes.get(0)[0]);
        assertTrue(host.isFinishing());
    }

    /** A data page refused (no session): the task ends with the failure step's code and one end line. */
    @Test
    public void refusedDataPageEndsWithOneEndLine() throws Exception {
        OctopusMainActivity host = startTask("TaoBao");
        OctopusFragment fragment = fragmentOf(host);
        waitForLoginPage(fragment);
        WebView web = (WebView) fragment.getWebView();
        web.getWebViewClient().onPageFinished(web, OctopusManager.getInstance().getCurrentUrlHead() + "site/taobao/home");
        waitTicking(() -> !codes.isEmpty());
        assertEquals(13, codes.get(0)[0]);
        assertEquals(1, countLines(fragment, "任务结束"));
        assertTrue(site.tasks.values().iterator().next().files.isEmpty());
    }

    private OctopusMainActivity startTask(String channel) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OctopusManager.getInstance().startTask(caller, channel, new OctopusTaskCallBack() {
            @Override
            public void onCallBack(int code, String taskId) {
                codes.add(new int[]{code});
                taskIds.add(taskId);
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(OctopusMainActivity.class, intent).setup().get();
    }

    private static OctopusFragment fragmentOf(OctopusMainActivity host) {
        return (OctopusFragment) host.getSupportFragmentManager()
                .findFragmentById(cn.lorreren.octopus.aspirit.R.id.octopus_container);
    }

    /** Waits for the channel's settings and the login page the presenter loads; its URL. */
    private static String waitForLoginPage(OctopusFragment fragment) throws Exception {
        final android.webkit.WebView inner = (android.webkit.WebView) ((WebView) fragment.getWebView()).getView();
        waitUntil(() -> String.valueOf(shadowOf(inner).getLastLoadedUrl()).endsWith("/login"));
        return shadowOf(inner).getLastLoadedUrl();
    }

    /** Like waitUntil, letting the progress panel's delayed ticks run. */
    private static void waitTicking(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.call();
        });
    }

    private static int countLines(OctopusFragment fragment, String text) {
        LinearLayout steps = fragment.getView().findViewById(cn.lorreren.octopus.aspirit.R.id.progress_step_layout);
        int n = 0;
        for (int i = 0; i < steps.getChildCount(); i++) {
            if (text.equals(((TextView) steps.getChildAt(i)).getText().toString())) {
                n++;
            }
        }
        return n;
    }
}
