// Stand-in for the XBanner library (not served by the Maven registry here): only what this app calls.
package com.stx.xhb.androidx.entity;

/** One banner item: its image source and caption. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
