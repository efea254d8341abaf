// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// a loaded native ad (none is ever loaded).
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
