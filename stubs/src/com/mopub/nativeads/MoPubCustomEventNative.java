// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubCustomEventNative), which no registry serves here: the
// static native ad of MoPub's own network (none is ever loaded).
package com.mopub.nativeads;

public class MoPubCustomEventNative {
    public static class MoPubStaticNativeAd extends StaticNativeAd {
    }
}
