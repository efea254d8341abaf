// Stand-in for the MoPub SDK's Google adapter (com.mopub.nativeads.GooglePlayServicesNative), which no registry
// serves here: the static native ad that forwards a Google native ad (none is ever loaded).
package com.mopub.nativeads;

import com.google.android.gms.ads.formats.NativeAd;

public class GooglePlayServicesNative {
    public static class GooglePlayServicesForwardingNativeAd extends StaticNativeAd {
        private NativeAd nativeAd;

        public NativeAd getNativeAd() {
            return nativeAd;
        }
    }
}
