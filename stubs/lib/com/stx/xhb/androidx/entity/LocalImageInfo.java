/*
 * Stand-in for the XBanner library (not served): a banner page model holding a drawable resource.
 */
package com.stx.xhb.androidx.entity;

public class LocalImageInfo {

    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public int getXBannerUrl() {
        return bannerRes;
    }
}
