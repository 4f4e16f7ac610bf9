/*
 * Helpers of the recycling-order tests: orders placed on the stub server, records as the app
 * receives them, taps on dialogs.
 */
package com.ralvivia.app.orders;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.ddyh.bean.LoanRecord;
import com.ralvivia.app.ddyh.bean.ProductModel;
import com.ralvivia.app.stub.CertRoutes;
import com.ralvivia.app.stub.Order;
import com.ralvivia.app.stub.OrderRoutes;
import com.ralvivia.app.stub.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public abstract class OrdersTestBase extends AppTestBase {

    protected static final String GOODINFO = "iPhone X,九成新,深空灰,64G,全网通,国行";

    protected OrderRoutes orders() {
        return server.routes(OrderRoutes.class);
    }

    /** The user with the certifications a sale needs done. */
    protected StubServer.User certified(StubServer.User user) {
        for (String kind : new String[]{"TrueNameStatus", "CardStatus", "BankStatus"}) {
            server.routes(CertRoutes.class).stateOf(user).addProperty(kind, 1);
        }
        return user;
    }

    /** An order of the seed phone 1 placed on the server for the user, in status 0. */
    protected Order placeOrder(StubServer.User user) {
        return orders().placeOrder(user, "1", GOODINFO);
    }

    /** The order as the records list hands it to the detail screen. */
    protected static LoanRecord record(Order order) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(order), LoanRecord.class);
    }

    /** Catalogue phone number index, as the app's ProductModel. */
    protected ProductModel phone(int index) {
        return new Gson().fromJson(orders().phones().get(index), ProductModel.class);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Waits until a screen of that class is started and returns its intent (others are skipped). */
    protected static Intent waitForStart(final Class<?> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
