/*
 * Renders native content ads that arrive wrapped in a Google Play Services forwarding ad, using a
 * layout inflated from the view binder. renderAdView reuses or creates a cached holder for the
 * view and fills its main image, icon, title, text and call-to-action through update. update then
 * binds the wrapped NativeContentAd to the NativeContentAdView found in the layout. After that,
 * extras are applied and the main view is shown. Unlike the app-install renderer, no star rating
 * is handled. The ad view field is refreshed at the start of each render and used by update within
 * that same call.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.b.u;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;

import java.util.WeakHashMap;

public class ShpMopubGoogleNativeContentAdRenderer implements MoPubAdRenderer<StaticNativeAd> {

    /**
     * Holds one holder per inflated view, so a recycled view skips the child lookups on later
     * renders. The weak keys let an entry go once the view is no longer referenced elsewhere.
     */
    @NonNull
    @VisibleForTesting
    final WeakHashMap<View, ShpStaticNativeAdViewHolder> mViewHolderMap;

    private static final String TAG = ShpMopubGoogleNativeContentAdRenderer.class.getSimpleName();

    @NonNull
    private final ShpMoPubNativeAdViewBinder mViewBinder;
    /**
     * Found anew in each renderAdView and consumed by update during the same call. Its value only
     * describes the view of the current render.
     */
    private NativeContentAdView nativeContentAdView;
    private DiscoverTestRenderPlugin mDiscoverTestRenderPlugin = new DiscoverTestRenderPlugin();

    public ShpMopubGoogleNativeContentAdRenderer(
            @NonNull final ShpMoPubNativeAdViewBinder viewBinder) {

        mViewBinder = viewBinder;
        // The map starts empty. Holders are added lazily on the first render of each view.
        mViewHolderMap = new WeakHashMap<View, ShpStaticNativeAdViewHolder>();
    }

    @Override
    @NonNull
    public View createAdView(@NonNull final Context context,
                             @Nullable final ViewGroup parent) {
        // The view is inflated without attaching it (attachToRoot false). The parent, when given,
        // only shapes the layout parameters.
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final StaticNativeAd staticNativeAd) {
        ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder = mViewHolderMap.get(view);

        // Must be looked up before update runs, since update registers the click target and binds
        // the ad on this view. The layout needs a googleNativeContentAdView.
        nativeContentAdView = (NativeContentAdView) view.findViewById(R.id.googleNativeContentAdView);

        // For a view seen for the first time, the holder is built from the binder ids and cached
        // for reuse.
        if (shpStaticNativeAdViewHolder == null) {

            shpStaticNativeAdViewHolder = ShpStaticNativeAdViewHolder.fromViewBinder(view, mViewBinder);
            mViewHolderMap.put(view, shpStaticNativeAdViewHolder);
        }

        update(shpStaticNativeAdViewHolder, staticNativeAd);

        // Extras are applied after update, against the holder's main view.
        NativeRendererHelper.updateExtras(shpStaticNativeAdViewHolder.mainView, mViewBinder.extras, staticNativeAd.getExtras());

        setViewVisibility(shpStaticNativeAdViewHolder, View.VISIBLE);

        // Receives the holder and ad after extras are applied and the main view is shown.
        mDiscoverTestRenderPlugin.renderTestLayout(nativeContentAdView, shpStaticNativeAdViewHolder, staticNativeAd);
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Returns true only for a forwarding ad wrapping a NativeContentAd. An app-install ad
        // wrapped the same way returns false and is left to another renderer.
        return nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd &&
                ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd)nativeAd).getNativeAd() instanceof NativeContentAd;
    }


    private void update(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                        @NonNull final StaticNativeAd staticNativeAd) {

        // Both casts depend on supports having accepted this ad. Any other StaticNativeAd fails
        // here with ClassCastException.
        GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd gplayNativeAd = (GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) staticNativeAd;
        NativeContentAd gplayNativeContentAd = (NativeContentAd)gplayNativeAd.getNativeAd();

        // main image
        if (shpStaticNativeAdViewHolder.mainImageView != null) {

            if (!TextUtils.isEmpty(staticNativeAd.getMainImageUrl())) {

                // The old bitmap is cleared so a reused view does not keep the previous ad's
                // picture on screen.
                shpStaticNativeAdViewHolder.mainImageView.setImageBitmap(null);

                // The resize and the chain below run only when both sizes are positive. With width
                // 0, for instance, neither happens, but the image view is still shown, with its
                // bitmap cleared.
                if (shpStaticNativeAdViewHolder.mainImageWidth > 0 &&
                        shpStaticNativeAdViewHolder.mainImageHeight > 0) {

                    ViewGroup.LayoutParams lParams = shpStaticNativeAdViewHolder.mainImageView.getLayoutParams();
                    lParams.width = shpStaticNativeAdViewHolder.mainImageWidth;
                    lParams.height = shpStaticNativeAdViewHolder.mainImageHeight;
                    shpStaticNativeAdViewHolder.mainImageView.setLayoutParams(lParams);

                    u.a(PeldarexApplication.instance).a(staticNativeAd.getMainImageUrl())
                            .a(shpStaticNativeAdViewHolder.mainImageWidth, shpStaticNativeAdViewHolder.mainImageHeight)
                            .a().a(shpStaticNativeAdViewHolder.mainImageView, null);
                }

                shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.VISIBLE);

                // The spacer is shown or hidden together with the main image.
                if (shpStaticNativeAdViewHolder.verticalSpacerView != null) {

                    shpStaticNativeAdViewHolder.verticalSpacerView.setVisibility(View.VISIBLE);
                }

            } else {

                shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.GONE);

                if (shpStaticNativeAdViewHolder.verticalSpacerView != null) {

                    shpStaticNativeAdViewHolder.verticalSpacerView.setVisibility(View.GONE);
                }
            }
        }

        // icon image
        if (shpStaticNativeAdViewHolder.iconImageView != null) {

            if (!TextUtils.isEmpty(staticNativeAd.getIconImageUrl())) {

                shpStaticNativeAdViewHolder.iconImageView.setImageBitmap(null);

                // The icon uses the same positive-size check as the main image, without touching
                // its layout parameters.
                if (shpStaticNativeAdViewHolder.iconImageWidth > 0 &&
                        shpStaticNativeAdViewHolder.iconImageHeight > 0) {

                    u.a(PeldarexApplication.instance).a(staticNativeAd.getIconImageUrl())
                            .a(shpStaticNativeAdViewHolder.iconImageWidth, shpStaticNativeAdViewHolder.iconImageHeight)
                            .a().a(shpStaticNativeAdViewHolder.iconImageView, null);
                }

                shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.VISIBLE);

            } else {

                shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.GONE);
            }
        }

        // title
        if (shpStaticNativeAdViewHolder.titleView != null) {

            // An empty or null title hides the view rather than leaving it showing stale text.
            if (!TextUtils.isEmpty(staticNativeAd.getTitle())) {

                shpStaticNativeAdViewHolder.titleView.setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.titleView, staticNativeAd.getTitle());

            } else {

                shpStaticNativeAdViewHolder.titleView.setVisibility(View.GONE);
            }
        }

        // text
        if (shpStaticNativeAdViewHolder.textView != null) {

            if (!TextUtils.isEmpty(staticNativeAd.getText())) {

                shpStaticNativeAdViewHolder.textView.setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.textView, staticNativeAd.getText());

            } else {
                shpStaticNativeAdViewHolder.textView.setVisibility(View.GONE);
            }
        }

        // cta button
        if (!TextUtils.isEmpty(staticNativeAd.getCallToAction())) {

            NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.callToActionView, staticNativeAd.getCallToAction());

        } else {

            NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.callToActionView, PeldarexApplication.instance.getResources().getString(R.string.more_info));
        }

        // When the layout includes the invisible content view, it is set as the ad view's
        // call-to-action target before binding.
        if (shpStaticNativeAdViewHolder.invisibleClickableContentView != null) {
            nativeContentAdView.setCallToActionView(shpStaticNativeAdViewHolder.invisibleClickableContentView);
        }

        // The ad is bound once every asset view has been filled.
        nativeContentAdView.setNativeAd(gplayNativeContentAd);

        // Runs only after the ad is bound to this view.
        ShpNativeRendererHelper.replacePrivacyInformationIconOfAdmob(nativeContentAdView);

        // Called with the ad view once the ad is bound and the privacy step has run.
        mDiscoverTestRenderPlugin.renderTestLayout(nativeContentAdView, shpStaticNativeAdViewHolder, staticNativeAd);
    }

    private void setViewVisibility(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                                   final int visibility) {

        // Only the root view's visibility is set here; the child views were handled in update.
        if (shpStaticNativeAdViewHolder.mainView != null) {
            shpStaticNativeAdViewHolder.mainView.setVisibility(visibility);
        }
    }
}
