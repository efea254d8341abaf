// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// a loaded native ad (none is ever loaded).
package com.mopub.nativeads;

public abstract class BaseNativeAd {

    /** The ad's title as the tracking events name it; the stand-in's ads carry none. */
    public String getAdTitleForTracking() {
        return null;
    }
}
