/*
 * Helpers of the Home and Mine tab tests: MainActivity started as the launcher does, its two
 * pages, the dialogs it shows and the activities it starts.
 */
package com.ralvivia.app.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.MainActivity;
import com.ralvivia.app.ddyh.activity.home.HomeFragment;
import com.ralvivia.app.ddyh.activity.home.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

abstract class HomeTestBase extends AppTestBase {

    protected ActivityController<MainActivity> controller;

    /** MainActivity, once the Home tab's product cards have come from the server. */
    protected MainActivity startHome() throws Exception {
        return startHome(1);
    }

    /** MainActivity, once the Home tab has shown that many product cards at least. */
    protected MainActivity startHome(final int cardsAtLeast) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RecyclerView cards = controller.get().findViewById(R.id.rv_product);
        waitUntil(() -> cards.getAdapter() != null && cards.getChildCount() >= cardsAtLeast);
        return controller.get();
    }

    protected static <F extends Fragment> F page(MainActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static HomeFragment home(MainActivity activity) {
        return page(activity, HomeFragment.class);
    }

    protected static MineFragment mine(MainActivity activity) {
        return page(activity, MineFragment.class);
    }

    /** The CustomDialogs shown so far with that title, latest last. */
    protected static Dialog shownDialog(String title) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_dialog_title);
            if (t != null && title.equals(t.getText().toString())) {
                found = d;
            }
        }
        return found;
    }

    protected static int countShown(String title) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_dialog_title);
            n += t != null && title.equals(t.getText().toString()) ? 1 : 0;
        }
        return n;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
