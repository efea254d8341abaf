// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here: the native ad
// request of one ad unit. No ad network can be reached here, so a request is never answered.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {

    /** Told the loaded ad or why none came. */
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Sends no request: the stand-in has no ad network, so the listener hears nothing. */
    public void makeRequest(RequestParameters requestParameters) {
    }

    /** Drops the listener; a destroyed request tells nobody. */
    public void destroy() {
        listener = null;
    }
}
