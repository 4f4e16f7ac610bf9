/*
 * The Home tab: pull to refresh and the connection-failure
 * dialog, the version check, the pop-up, the unread dot; and what they rest on: banner links,
 * the title bar that fades in as the page scrolls.
 */
package com.ralvivia.app.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.MyWebViewActivity;
import com.ralvivia.app.ddyh.widget.UpdateDialog;
import com.ralvivia.app.stub.CentreRoutes;
import com.ralvivia.app.stub.HomeRoutes;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends HomeTestBase {

    private static void pullToRefresh(MainActivity activity) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.sr_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void refreshReloadsAndUnreachableServerOffersRetry() throws Exception {
        MainActivity activity = startHome();
        final RecyclerView cards = activity.findViewById(R.id.rv_product);
        final View tips = activity.findViewById(R.id.loopv_show);
        HomeRoutes home = server.routes(HomeRoutes.class);
        home.guides.get(0).getAsJsonObject().addProperty("Title", "新的公告");
        JsonElement third = home.items.remove(2);

        pullToRefresh(activity);
        waitUntil(() -> cards.getChildCount() == 2 && "新的公告".equals(text(tips.getRootView(), R.id.loopv_show)));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.sr_refresh)).isRefreshing());

        server.stop();
        try {
            pullToRefresh(activity);
            waitUntil(() -> shownDialog("连接失败") != null && shownDialog("连接失败").isShowing());
            settle();
        } finally {
            server.start(StubServer.configuredPort("api_base_url"));
        }
        // the banner and the guide requests both failed: one dialog
        assertEquals(1, countShown("连接失败"));
        assertEquals("获取首页数据失败，是否刷新页面?", text(shownDialog("连接失败").getWindow().getDecorView(), R.id.tv_dialog_content));

        home.items.add(third);
        shownDialog("连接失败").findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(() -> cards.getChildCount() == 3);
        assertFalse(shownDialog("连接失败").isShowing());
    }

    private static List<UpdateDialog> updateDialogs() {
        List<UpdateDialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog) {
                list.add((UpdateDialog) d);
            }
        }
        return list;
    }

    @Test
    public void newerVersionShowsUpdateDialogAndSameVersionNothing() throws Exception {
        startHome();
        settle();
        assertTrue(updateDialogs().isEmpty());

        HomeRoutes home = server.routes(HomeRoutes.class);
        home.version.addProperty("Ver", "1.0.1");
        startHome();
        waitUntil(() -> updateDialogs().size() == 1);
        UpdateDialog dialog = updateDialogs().get(0);
        assertEquals("发现新版本1.0.1", text(dialog.getWindow().getDecorView(), R.id.tv_update_title));
        assertEquals(home.version.get("Updates").getAsString(), text(dialog.getWindow().getDecorView(), R.id.tv_update_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update_cancel).getVisibility());
        dialog.findViewById(R.id.tv_update_confirm).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:" + server.port() + "/stub/home/download.html", browser.getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_update_cancel).performClick();
        assertFalse(dialog.isShowing());

        home.version.addProperty("isForced", "1");
        startHome();
        waitUntil(() -> updateDialogs().size() == 2);
        assertEquals(View.GONE, updateDialogs().get(1).findViewById(R.id.tv_update_cancel).getVisibility());

        // segments compare as numbers: 1.1 is newer than the installed 1.0.0
        home.version.addProperty("Ver", "1.1");
        startHome();
        waitUntil(() -> updateDialogs().size() == 3);
    }

    @Test
    public void noBannersStillLoadThePhonesAndNoPhonesLeaveTheTabWorking() throws Exception {
        HomeRoutes home = server.routes(HomeRoutes.class);
        home.ads = new com.google.gson.JsonArray();
        MainActivity activity = startHome();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_product)).getChildCount());

        home.items = new com.google.gson.JsonArray();
        activity = startHome(0);
        settle();
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.sr_refresh)).isRefreshing());
        assertNull(shownDialog("连接失败"));
    }

    @Test
    public void popUpShowsTheServersPictureAndOpensItsLink() throws Exception {
        MainActivity activity = startHome();
        final DialogFragment[] pic = new DialogFragment[1];
        waitUntil(() -> (pic[0] = (DialogFragment) home(activity).getChildFragmentManager().findFragmentByTag("pic")) != null
                && pic[0].getDialog().isShowing()
                && ((ImageView) pic[0].getDialog().findViewById(R.id.iv_pic)).getDrawable() != null);

        pic[0].getDialog().findViewById(R.id.iv_pic).performClick();
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:" + server.port() + "/stub/home/festival.html", web.getStringExtra("content"));
        settle();
        assertNull(home(activity).getChildFragmentManager().findFragmentByTag("pic"));

        server.routes(HomeRoutes.class).pop.addProperty("imgurl", "");
        MainActivity second = startHome();
        settle();
        assertNull(home(second).getChildFragmentManager().findFragmentByTag("pic"));
    }

    @Test
    public void bannerOpensItsLinkUnlessItHasNone() throws Exception {
        MainActivity activity = startHome();
        final ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_banner)).getChildAt(0);
        // the banner comes by its own request, not with the product cards
        waitUntil(() -> pager.getChildCount() == 3);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent started = nextStarted();
            if (started != null) {
                opened.add(started.getStringExtra("content"));
            }
        }
        String base = "http://localhost:" + server.port() + "/stub/home/";
        opened.sort(null);
        assertEquals(java.util.Arrays.asList(base + "festival.html", base + "trade-in.html"), opened);
    }

    @Test
    public void titleBarFadesInWithTheScroll() throws Exception {
        MainActivity activity = startHome();
        settle();
        View title = activity.findViewById(R.id.fl_title_bg);
        View scroll = activity.findViewById(R.id.sv_custom);
        int height = title.getHeight();
        assertTrue(height > 0);
        scroll.scrollTo(0, height / 2);
        assertEquals(0.5f, title.getAlpha(), 0.02f);
        scroll.scrollTo(0, height + 10);
        assertEquals(1f, title.getAlpha(), 0f);
        scroll.scrollTo(0, 0);
        assertEquals(0f, title.getAlpha(), 0f);
    }

    /** Reads a message as MessageDetailsActivity does, straight on the server. */
    private static void readMessage(StubServer.User user, String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port()
                + "/Center/Message/msgdetail").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + user.token + "\",\"data\":{\"id\":\"" + id + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    @Test
    public void unreadDotFollowsTheUsersUnreadMessages() throws Exception {
        MainActivity activity = startHome();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_msg_point).getVisibility());

        StubServer.User user = signIn();
        activity = startHome();
        final View dot = activity.findViewById(R.id.iv_msg_point);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        for (JsonElement m : StubServer.loadData("centre.json").getAsJsonArray("messages")) {
            readMessage(user, m.getAsJsonObject().get("ID").getAsString());
        }
        assertEquals(0, server.routes(CentreRoutes.class).unreadCount(user));
        controller.pause().resume();
        waitUntil(() -> dot.getVisibility() == View.GONE);
    }
}
