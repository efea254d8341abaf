// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// a banner ad unit; no bid is placed, so nothing reads its size.
package com.criteo.publisher.model;

public final class BannerAdUnit extends AdUnit {
    public BannerAdUnit(String adUnitId, AdSize size) {
        super(adUnitId);
    }
}
