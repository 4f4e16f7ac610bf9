/*
 * STAND-IN: com.bigkoo.convenientbanner (ConvenientBanner 2.0.5 is served by no registry); written
 * from its callers, only the members they use. Hears a tap on a banner page; position is the index
 * in the data list given to setPages.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
