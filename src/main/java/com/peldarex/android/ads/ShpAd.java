package com.peldarex.android.ads;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;

/**
 * One native ad of an ad unit at a given size (the full-screen ad): load() requests it through
 * MoPub with the keywords and location, the listener hears the outcome, and createView() shows it.
 */
public class ShpAd implements MoPubNative.MoPubNativeNetworkListener {

    /** Told what becomes of the ad. */
    public interface Callback {
        void onAdLoaded(ShpAd ad);

        void onFinishRequested();

        void onAdFailed(ShpAd ad);

        void onMopubImpression(ShpAd ad);
    }

    public final String adUnitId;
    public final int width;
    public final int height;
    /** Who hears the outcome; a screen that shows a cached ad points it at itself. */
    public Callback listener;
    /** The network that served the ad, sent with the tracking events; "" until one is loaded. */
    public String source = "";
    /** Set once the screen showing the ad closed it. */
    public boolean closed;

    private MoPubNative request;
    private NativeAd nativeAd;

    public ShpAd(String adUnitId, int width, int height, Callback listener) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /** The loaded ad, null until one is loaded. */
    public BaseNativeAd getNativeAd() {
        return nativeAd != null ? nativeAd.getBaseNativeAd() : null;
    }

    /** Requests a new ad for the unit; an earlier request is dropped. */
    public void load(Activity activity, String keywords, Location location) {
        if (request != null) {
            request.destroy();
        }
        request = new MoPubNative(activity, adUnitId, this);
        request.makeRequest(new RequestParameters.Builder().keywords(keywords).location(location).build());
    }

    /** The loaded ad's view in the parent; an empty view while none is loaded. */
    public View createView(Activity activity, ViewGroup parent) {
        if (nativeAd == null) {
            return new View(activity);
        }
        View view = nativeAd.createAdView(activity, parent);
        nativeAd.renderAdView(view);
        nativeAd.prepare(view);
        return view;
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        nativeAd = ad;
        source = "mopub";
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (listener != null) {
            listener.onAdFailed(this);
        }
    }
}
