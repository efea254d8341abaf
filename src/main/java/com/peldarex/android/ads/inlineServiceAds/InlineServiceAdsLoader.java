/*
 * Builds a Google Mobile Ads AdLoader for one custom native format and passes each loaded ad to an
 * AdLoaderCallback, wrapped as a customad.NativeTemplateAd. The constructor stores the context and
 * callback, then builds the loader at once. CustomFormatAdListener forwards ads that load.
 * AdFailureLogger only logs failures, so the callback never hears about them.
 */
package com.peldarex.android.ads.inlineServiceAds;

import injected.InjectedDependency;

import provided.ProvidedDependency;

import android.content.Context;
import android.util.Log;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import javax.inject.Provider;

public class InlineServiceAdsLoader implements LifecycleObserver {

    public final Provider<ProvidedDependency> provider;
    public final InjectedDependency dependency;
    @VisibleForTesting
    public io.reactivex.disposables.b disposables = new io.reactivex.disposables.b(0);
    public final WeakReference<Context> contextRef;
    public AdLoaderCallback listener;
    public AdLoader adLoader;

    public InlineServiceAdsLoader(
            Context context,
            AdLoaderCallback listener,
            Provider<ProvidedDependency> provider, InjectedDependency dependency
    ) {
        // Keeping the application context rather than the one passed in stops this loader from
        // holding an Activity alive.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.listener = listener;
        this.provider = provider;
        this.dependency = dependency;
        // Runs after listener is assigned; called any earlier, CustomFormatAdListener would
        // capture null and drop every ad.
        buildAdLoader();
    }

    /**
     * Captures the current listener, so assigning a new one later has no effect until this runs
     * again and replaces adLoader.
     */
    public final void buildAdLoader() {
        adLoader = new AdLoader.Builder(contextRef.get(), "/NETWORK_CODE/InLine_Ads")
                .forCustomFormatAd("CUSTOM_FORMAT_ID", new CustomFormatAdListener(listener), null)
                .withAdListener(new AdFailureLogger())
                .build();
    }

    public interface AdLoaderCallback {

        /**
         * Called when an ad is received.
         *
         * @param ad The received ad.
         */
        void onAdLoaded(customad.NativeTemplateAd ad);
    }

    /**
     * Being static, it holds no reference to the enclosing loader, and the SoftReference lets the
     * callback be reclaimed even while the AdLoader still holds this listener.
     */
    public static class CustomFormatAdListener
            implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {

        public final SoftReference<AdLoaderCallback> listenerRef;

        public CustomFormatAdListener(AdLoaderCallback listener) {
            this.listenerRef = new SoftReference<>(listener);
        }

        @Override
        public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
            final AdLoaderCallback listener = listenerRef.get();
            // If the callback has been cleared, the ad is dropped and nothing is logged.
            if (listener != null) {
                listener.onAdLoaded(new customad.NativeTemplateAd(ad));
            }
        }
    }

    public static class AdFailureLogger extends AdListener {

        @Override
        public void onAdFailedToLoad(LoadAdError errorCode) {
            // Each of the four known AdRequest codes logs its own name at error level; any other
            // code logs "unknown".
            switch (errorCode.getCode()) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    Log.e("InlineServiceAdsLoader", "AdRequest.ERROR_CODE_INTERNAL_ERROR");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    Log.e("InlineServiceAdsLoader", "AdRequest.ERROR_CODE_INVALID_REQUEST");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    Log.e("InlineServiceAdsLoader", "AdRequest.ERROR_CODE_NETWORK_ERROR");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    Log.e("InlineServiceAdsLoader", "AdRequest.ERROR_CODE_NO_FILL");
                    break;
                default:
                    Log.e("InlineServiceAdsLoader", "unknown");
            }
        }
    }
}
