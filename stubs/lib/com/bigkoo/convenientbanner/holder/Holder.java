/*
 * STAND-IN: com.bigkoo.convenientbanner (ConvenientBanner 2.0.5 is served by no registry); written
 * from its callers, only the members they use. One banner page: makes its view, then fills it with
 * the data of its position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
