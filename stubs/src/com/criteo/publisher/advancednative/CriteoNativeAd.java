// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// a native ad; no bid is placed, so none is ever made.
package com.criteo.publisher.advancednative;

public final class CriteoNativeAd {
    private CriteoNativeAd() {
    }
}
