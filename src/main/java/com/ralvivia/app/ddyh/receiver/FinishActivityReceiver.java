/*
 * Finishes the activity it was made for when the local "finish_activity" broadcast arrives
 * (sent after a repayment or renewal succeeds, so the order screens close).
 */
package com.ralvivia.app.ddyh.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishActivityReceiver extends BroadcastReceiver {

    private final Activity mActivity;

    public FinishActivityReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.finish();
    }
}
