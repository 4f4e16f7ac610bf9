/*
 * STAND-IN: com.bigkoo.convenientbanner (ConvenientBanner 2.0.5 is served by no registry); written
 * from its callers, only the members they use. Makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
