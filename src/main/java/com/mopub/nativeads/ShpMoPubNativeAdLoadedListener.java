/*
 * Extends MoPub's native ad loaded callback with a variant that receives the ad.
 */
package com.mopub.nativeads;

public interface ShpMoPubNativeAdLoadedListener extends MoPubNativeAdLoadedListener {
  void onAdLoaded(int positionAd, NativeAd nativeAd);
}
