/*
 * The start (README "Starting the app"): MainActivity from the manifest's
 * launcher intent, with the stub server in-process; the Home tab shows the server's banner pages,
 * guide titles and product cards. The visible texts are printed, and with
 * -Drobolectric.graphicsMode=NATIVE a screenshot is written to target/app-start.png.
 */
package com.ralvivia.app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.stub.HomeRoutes;
import com.ralvivia.app.stub.OrderRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest extends AppTestBase {

    @Test
    public void startShowsTheHomeTabFromTheServer() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        final RecyclerView cards = activity.findViewById(R.id.rv_product);
        final TextView tips = activity.findViewById(R.id.loopv_show);
        waitUntil(() -> cards.getChildCount() == 3 && tips.getText().length() > 0);
        // the loading overlay goes 100 ms after the products came
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());

        // the product pictures come from the server too
        waitUntil(() -> ((ImageView) cards.getChildAt(2).findViewById(R.id.iv_phone)).getDrawable() != null);

        HomeRoutes home = server.routes(HomeRoutes.class);
        JsonArray phones = server.routes(OrderRoutes.class).phones();
        for (int i = 0; i < 3; i++) {
            View card = cards.getChildAt(i);
            assertEquals(phones.get(i).getAsJsonObject().get("Name").getAsString(),
                    ((TextView) card.findViewById(R.id.tv_phone_name)).getText().toString());
        }
        assertEquals("￥1800", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_phone_price)).getText().toString());
        assertEquals(home.guides.get(0).getAsJsonObject().get("Title").getAsString(), tips.getText().toString());

        // three banner pages with three dots; the banner and the titles turn on their own
        final ViewGroup banner = activity.findViewById(R.id.cb_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // the banner comes by its own request, not with the product cards
        waitUntil(() -> ((LinearLayout) banner.getChildAt(1)).getChildCount() == 3);
        int page = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals(page + 1, pager.getCurrentItem());
        assertNotEquals(home.guides.get(0).getAsJsonObject().get("Title").getAsString(), tips.getText().toString());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[app start] visible texts: " + texts);
        assertTrue(texts.contains("首页") && texts.contains("我的") && !texts.contains("未登录"));
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            screenshot(activity, new File("target/app-start.png"));
        }
    }

    /** Texts of the views on screen (the Mine page, laid out beside the Home page, is not). */
    private static void visibleTexts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app start] screenshot: " + file.getAbsolutePath());
    }
}
