/*
 * Choosing the phone and its parameters from their bottom sheets, then going on to the
 * price screen; and a product list that arrives after the parameters keeps them.
 */
package com.ralvivia.app.orders;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.activity.loan.ChoosePhoneActivity;
import com.ralvivia.app.ddyh.activity.loan.PhonePriceActivity;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChoosePhoneTest extends OrdersTestBase {

    private ListView rows;

    private ChoosePhoneActivity openChooser() throws Exception {
        ChoosePhoneActivity activity = Robolectric.buildActivity(ChoosePhoneActivity.class).setup().get();
        rows = activity.findViewById(R.id.lv_phone);
        waitUntil(() -> "iPhone X".equals(row(0)) && "国行".equals(row(6)));
        return activity;
    }

    private String row(int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_sub_title)).getText().toString();
    }

    /** Taps the row, then the sheet's entry at that index. */
    private void pick(final int position, int entry) throws Exception {
        rows.performItemClick(rows.getChildAt(position), position, position);
        Dialog sheet = latestDialog();
        final RecyclerView list = sheet.findViewById(R.id.rv_list);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(entry).performClick();
        waitUntil(() -> !sheet.isShowing());
    }

    @Test
    public void pickedPhoneAndParametersGoOnToThePriceScreen() throws Exception {
        certified(signIn());
        ChoosePhoneActivity activity = openChooser();
        pick(0, 2);
        pick(2, 2);
        pick(4, 1);
        waitUntil(() -> "华为 P20".equals(row(0)) && "1200.00".equals(row(1)) && "七成新".equals(row(2)) && "128G".equals(row(4)));

        activity.findViewById(R.id.btn_ok).performClick();
        ProductModel product = (ProductModel) waitForStart(PhonePriceActivity.class).getSerializableExtra("product");
        assertEquals(3, product.getID());
        assertEquals("七成新", product.getChengSe());
        assertEquals("深空灰", product.getYanSe());
        assertEquals("128G", product.getRongLiang());
        assertEquals("全网通", product.getWangLuo());
        assertEquals("国行", product.getQuDao());
    }

    private static Dialog shownWith(String content) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_dialog_content);
            found = t != null && content.equals(t.getText().toString()) ? d : found;
        }
        return found;
    }

    @Test
    public void retryAfterAFailedRequestStaysOnTheScreen() throws Exception {
        certified(signIn());
        server.on("center/member/getphonelist", c -> {
            throw new IllegalStateException("unreachable");
        });
        ChoosePhoneActivity activity = Robolectric.buildActivity(ChoosePhoneActivity.class).setup().get();
        waitUntil(() -> shownWith("获取首页数据失败，是否刷新页面?") != null);
        Dialog notice = shownWith("连接网络失败");
        assertTrue(notice.isShowing());

        server.on("center/member/getphonelist", c -> c.okEncrypted("", orders().phones()));
        tap(shownWith("获取首页数据失败，是否刷新页面?"), R.id.tv_dialog_confirm);
        rows = activity.findViewById(R.id.lv_phone);
        waitUntil(() -> "iPhone X".equals(row(0)));
        assertFalse(notice.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void productListArrivingLastKeepsTheChosenParameters() throws Exception {
        StubServer.User user = certified(signIn());
        ChoosePhoneActivity activity = openChooser();
        pick(3, 2);
        String reply = "{\"result\":1,\"data\":\"" + StubServer.encrypt(user, orders().phones().toString()) + "\"}";
        activity.onGetProductListSucceed(reply);

        activity.findViewById(R.id.btn_ok).performClick();
        ProductModel product = (ProductModel) waitForStart(PhonePriceActivity.class).getSerializableExtra("product");
        assertEquals(1, product.getID());
        assertEquals("全新未拆封", product.getChengSe());
        assertEquals("金色", product.getYanSe());
        assertEquals("国行", product.getQuDao());
    }
}
