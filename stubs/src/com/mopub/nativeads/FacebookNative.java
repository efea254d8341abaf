// Stand-in for the MoPub SDK's Facebook adapter (com.mopub.nativeads.FacebookNative), which no registry serves
// here: its static native ad type (none is ever loaded).
package com.mopub.nativeads;

public class FacebookNative {
    public static class FacebookStaticNativeAd extends StaticNativeAd {
    }
}
