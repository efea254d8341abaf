/*
 * Renders MoPub static native ads for a fullscreen slot inside one layout that holds three
 * alternative containers: a generic one, a Google app-install view and a Google content view.
 * renderAdView shows exactly one container, based on whether the ad wraps a Google Play Services
 * ad and of which kind. It then builds or reuses a view holder for that container and fills the
 * title, text, call to action, images, star rating and privacy icon. For Google-backed ads it also
 * registers the ad with the Google ad view. View holders are cached per container in a weak map so
 * that repeat renders into the same inflated layout skip the id lookups.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.b.u;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.utils.AppUtils;

import java.util.WeakHashMap;

public class ShpMoPubFullscreenNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final String TAG = ShpMoPubFullscreenNativeAdRenderer.class.getSimpleName();
    @NonNull
    private final ShpMoPubNativeAdViewBinder mViewBinder;
    @NonNull
    @VisibleForTesting
    final WeakHashMap<View, ShpStaticNativeAdViewHolder> mViewHolderMap;
    AdRendererListener mAdRendererListener;

    public interface AdRendererListener {
        void reloadAd();
    }

    public ShpMoPubFullscreenNativeAdRenderer(@NonNull ShpMoPubNativeAdViewBinder viewBinder) {
        mViewBinder = viewBinder;
        mViewHolderMap = new WeakHashMap<>();
    }

    public void setAdRendererListener(AdRendererListener adRendererListener) {
        mAdRendererListener = adRendererListener;
    }

    @Override
    @NonNull
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull StaticNativeAd nativeAd) {
        // These three ids are fixed resources rather than binder ids, and setVisibility is called
        // on each without a null check, so the inflated layout must contain all three.
        NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) view.findViewById(R.id.googleNativeAppInstallAdView);
        NativeContentAdView contentAdView = (NativeContentAdView) view.findViewById(R.id.googleNativeContentAdView);
        View mainView = view.findViewById(R.id.generalNativeAdView);
        // A Google-backed ad shows the app-install or content container and hides the generic one;
        // any other static ad shows only the generic container.
        if (nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) {
            mainView.setVisibility(View.GONE);
            com.google.android.gms.ads.formats.NativeAd googleAd = ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd)
                    nativeAd).getNativeAd();
            if (googleAd instanceof NativeAppInstallAd) {
                mainView = appInstallAdView;
                appInstallAdView.setVisibility(View.VISIBLE);
                contentAdView.setVisibility(View.GONE);
            } else {
                mainView = contentAdView;
                contentAdView.setVisibility(View.VISIBLE);
                appInstallAdView.setVisibility(View.GONE);
            }
        } else {
            contentAdView.setVisibility(View.GONE);
            appInstallAdView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        }
        // The holder is looked up for the chosen container, so switching between a Google ad and a
        // generic ad in the same layout uses separate holders.
        ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder = (ShpStaticNativeAdViewHolder)
                this.mViewHolderMap.get(mainView);
        if (shpStaticNativeAdViewHolder == null) {
            shpStaticNativeAdViewHolder =
                    ShpStaticNativeAdViewHolder.fromViewBinder(mainView, this.mViewBinder);
            this.mViewHolderMap.put(mainView, shpStaticNativeAdViewHolder);
        }
        // Title, text and call to action are written first, extras are bound next, and the
        // holder's main view is then made visible.
        this.update(shpStaticNativeAdViewHolder, nativeAd);
        NativeRendererHelper.updateExtras(shpStaticNativeAdViewHolder.mainView,
                mViewBinder.extras, nativeAd.getExtras());
        this.setViewVisibility(shpStaticNativeAdViewHolder, View.VISIBLE);

        // Text is set again here with a line cap of 4 on compact screens and 5 otherwise, after
        // update has already written it.
        if (shpStaticNativeAdViewHolder.textView != null) {
            int densityDpi = PeldarexApplication.appContext.getResources()
                    .getDisplayMetrics().densityDpi;
            String text  = nativeAd.getText();
            if (AppUtils.isCompactScreen()) {
                shpStaticNativeAdViewHolder.textView.setMaxLines(4);
                shpStaticNativeAdViewHolder.textView.setText(text);
            } else {
                shpStaticNativeAdViewHolder.textView.setMaxLines(5);
                shpStaticNativeAdViewHolder.textView.setText(text);
            }
        }

        if (shpStaticNativeAdViewHolder.iconImageView != null) {
            // The old bitmap is cleared before loading, so a reused view never briefly shows the
            // previous ad's icon.
            if (nativeAd.getIconImageUrl() != null) {
                shpStaticNativeAdViewHolder.iconImageView.setImageBitmap(null);
                // The chained request on u runs only when both configured dimensions are positive;
                // with zero dimensions the icon stays blank but visible.
                if (shpStaticNativeAdViewHolder.iconImageWidth > 0
                        && shpStaticNativeAdViewHolder.iconImageHeight > 0) {
                    u.a(PeldarexApplication.appContext).a(nativeAd.getIconImageUrl()).a
                            (shpStaticNativeAdViewHolder.iconImageWidth,
                                    shpStaticNativeAdViewHolder.iconImageHeight).a()
                            .a(shpStaticNativeAdViewHolder.iconImageView, null);
                }

                shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.VISIBLE);
            } else {
                shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.GONE);
            }
        }

        if (shpStaticNativeAdViewHolder.mainImageView != null) {
            // Follows the same rules as the icon: clear first, load only with positive width and
            // height, and hide the view when the ad has no URL.
            if (nativeAd.getMainImageUrl() != null) {
                shpStaticNativeAdViewHolder.mainImageView.setImageBitmap(null);
                if (shpStaticNativeAdViewHolder.mainImageWidth > 0
                        && shpStaticNativeAdViewHolder.mainImageHeight > 0) {
                    u.a(PeldarexApplication.appContext).a
                            (nativeAd.getMainImageUrl()).a(shpStaticNativeAdViewHolder
                            .mainImageWidth, shpStaticNativeAdViewHolder.mainImageHeight)
                            .a().a(shpStaticNativeAdViewHolder.mainImageView, null);
                }
                shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.VISIBLE);
            } else {
                shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.GONE);
            }
        }

        if (shpStaticNativeAdViewHolder.starRatingBarView != null) {
            // A null rating hides the bar; otherwise the boxed rating is unboxed to a float for
            // the bar.
            if (nativeAd.getStarRating() != null) {
                shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.VISIBLE);
                shpStaticNativeAdViewHolder.starRatingBarView.setRating
                        (nativeAd.getStarRating().floatValue());
            } else {
                shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.GONE);
            }
        }

        // When the ad has no call to action, the holder's call-to-action view gets the localized
        // "more info" string as a fallback label.
        if (nativeAd.getCallToAction() == null) {
            NativeRendererHelper.addTextView
                    (shpStaticNativeAdViewHolder.callToActionView, PeldarexApplication
                            .appContext.getResources().getString(R.string.more_info));
        }

        // For Google ads, the label inside the visible Google container is set from the Google
        // ad's own call to action, the invisible clickable view is registered as the click target
        // when the holder has one, and setNativeAd binds the ad to the container.
        if (nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) {
            com.google.android.gms.ads.formats.NativeAd googleAd =  ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd)
                    nativeAd).getNativeAd();
            if (googleAd instanceof NativeAppInstallAd) {
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) googleAd;

                TextView ctaText = (TextView) appInstallAdView.findViewById(R.id.ad_native_cta);
                ctaText.setText(appInstallAd.getCallToAction());

                if (shpStaticNativeAdViewHolder.invisibleClickableInstallView != null) {
                    appInstallAdView.setCallToActionView
                            (shpStaticNativeAdViewHolder.invisibleClickableInstallView);
                }
                appInstallAdView.setNativeAd(appInstallAd);
            } else {
                NativeContentAd contentAd = (NativeContentAd) googleAd;

                TextView ctatext = (TextView) contentAdView.findViewById(R.id.ad_native_cta);
                ctatext.setText(contentAd.getCallToAction());

                if (shpStaticNativeAdViewHolder.invisibleClickableContentView != null) {
                    contentAdView.setCallToActionView
                            (shpStaticNativeAdViewHolder.invisibleClickableContentView);
                }
                contentAdView.setNativeAd(contentAd);
            }
            // Runs after setNativeAd, on the visible Google container chosen above.
            ShpNativeRendererHelper.replacePrivacyInformationIconOfAdmob(mainView);
        }
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        // Null is rejected through Preconditions before the type test; every StaticNativeAd is
        // accepted.
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof StaticNativeAd;
    }

    /**
     * Writes the three text fields through NativeRendererHelper and places the privacy icon in the
     * holder's privacy holder from the ad's image and click-through URLs.
     */
    private void update(@NonNull ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                        @NonNull StaticNativeAd nativeAd) {
        NativeRendererHelper.addTextView(
                shpStaticNativeAdViewHolder.titleView, nativeAd.getTitle());
        NativeRendererHelper.addTextView(
                shpStaticNativeAdViewHolder.textView, nativeAd.getText());
        NativeRendererHelper.addTextView(
                shpStaticNativeAdViewHolder.callToActionView, nativeAd.getCallToAction());

        ShpNativeRendererHelper.addPrivacyInformationIcon(
                shpStaticNativeAdViewHolder.privacyInfoHolder,
                nativeAd.getPrivacyInformationIconImageUrl(),
                nativeAd.getPrivacyInformationIconClickThroughUrl());
    }

    private void setViewVisibility(@NonNull ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                                   int visibility) {
        // A holder without a main view is skipped, so no visibility change is made.
        if (shpStaticNativeAdViewHolder.mainView != null) {
            shpStaticNativeAdViewHolder.mainView.setVisibility(visibility);
        }
    }
}
