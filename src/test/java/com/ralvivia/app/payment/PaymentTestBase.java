/*
 * Shared set-up of the payment tests: an order of the seed user in status 2 (待履约) with its
 * deadline five days ahead, the LoanRecord the order screens pass on, clicks that let ButterKnife's
 * debouncing settle, and row clicks in a RecyclerView.
 */
package com.ralvivia.app.payment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.OrderRoutes;
import com.ralvivia.app.stub.PaymentRoutes;
import com.ralvivia.app.stub.StubServer;

import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

public abstract class PaymentTestBase extends AppTestBase {

    protected StubServer.User user;
    protected Order order;

    protected void pendingOrder(int daysLeft) {
        user = signIn();
        order = server.routes(OrderRoutes.class).placeOrder(user, "1", "iPhone X,九成新");
        order.setStatus(Order.PENDING_BUY_BACK);
        order.YyFkTime = LocalDate.now().plusDays(daysLeft) + " 12:00:00";
    }

    protected LoanRecord record() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(order), LoanRecord.class);
    }

    protected PaymentRoutes payment() {
        return server.routes(PaymentRoutes.class);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks its row at that position. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
