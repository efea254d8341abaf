// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// what a native loader tells of a received ad.
package com.criteo.publisher.advancednative;

public interface CriteoNativeAdListener {
    void onAdReceived(CriteoNativeAd ad);
}
