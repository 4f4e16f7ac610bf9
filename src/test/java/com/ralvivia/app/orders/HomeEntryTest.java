/*
 * From the Home tab to selling a phone: the eligibility check decides between the price
 * screen, the records and certification; logged out, the login prompt shows.
 */
package com.ralvivia.app.orders;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.RenZhengActivity;
import com.ralvivia.app.ddyh.activity.loan.PhonePriceActivity;
import com.ralvivia.app.ddyh.activity.loan.RecycleRecordActivity;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.stub.CertRoutes;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeEntryTest extends OrdersTestBase {

    private RecyclerView homeWithProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView cards = activity.findViewById(R.id.rv_product);
        waitUntil(() -> cards.getChildCount() > 0);
        return cards;
    }

    @Test
    public void eligibleUserGoesFromProductCardToPriceScreen() throws Exception {
        certified(signIn());
        homeWithProducts().getChildAt(0).performClick();
        ProductModel product = (ProductModel) waitForStart(PhonePriceActivity.class).getSerializableExtra("product");
        assertNotNull(product);
    }

    @Test
    public void openOrderLeadsToRecordsAndMissingCertificationToRenZheng() throws Exception {
        StubServer.User user = certified(signIn());
        placeOrder(user);
        RecyclerView cards = homeWithProducts();
        cards.getChildAt(0).performClick();
        waitForStart(RecycleRecordActivity.class);
        assertEquals("您有未完成的订单，请先处理", ShadowToast.getTextOfLatestToast());

        orders().orders.clear();
        server.routes(CertRoutes.class).stateOf(user).addProperty("BankStatus", 0);
        cards.getChildAt(0).performClick();
        waitForStart(RenZhengActivity.class);
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutEvaluateShowsLoginPrompt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.tv_evaluate).performClick();
        settle();
        assertTrue(latestDialog().isShowing());
        assertEquals("需要登录", ((TextView) latestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
