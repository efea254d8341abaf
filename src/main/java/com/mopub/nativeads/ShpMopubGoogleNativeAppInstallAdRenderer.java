/*
 * Renders native app-install ads that arrive wrapped in a Google Play Services forwarding ad,
 * using a layout inflated from the view binder. createAdView inflates the layout. renderAdView
 * looks up or builds a view holder for that view and fills its image, rating, text and
 * call-to-action views from the StaticNativeAd. It then binds the wrapped NativeAppInstallAd to
 * the NativeAppInstallAdView found inside the layout, applies extras and finally shows the main
 * view. update casts the ad to the forwarding type, so renderAdView must only receive ads for
 * which supports returned true.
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
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;

import java.util.WeakHashMap;

public class ShpMopubGoogleNativeAppInstallAdRenderer implements MoPubAdRenderer<StaticNativeAd> {

    /**
     * Caches one holder per inflated ad view, so the id lookups in fromViewBinder run once per
     * view. A recycled view reuses its holder on later renders. Because the map holds its keys
     * weakly, an entry is dropped once nothing else references the view.
     */
    @NonNull
    @VisibleForTesting
    final WeakHashMap<View, ShpStaticNativeAdViewHolder> mViewHolderMap;
    private static final String TAG = ShpMopubGoogleNativeAppInstallAdRenderer.class.getSimpleName();

    @NonNull
    private final ShpMoPubNativeAdViewBinder mViewBinder;

    /**
     * Reassigned at the start of every renderAdView from the view being rendered, and read by
     * update later in the same call. It therefore refers to the view of the render in progress.
     */
    private NativeAppInstallAdView nativeAppInstallAdView;
    /**
     * One plugin instance serves every render of this renderer. It is invoked as the last step of
     * renderAdView.
     */
    private DiscoverTestRenderPlugin mDiscoverTestRenderPlugin = new DiscoverTestRenderPlugin();

    public ShpMopubGoogleNativeAppInstallAdRenderer(
            @NonNull final ShpMoPubNativeAdViewBinder viewBinder) {

        mViewBinder = viewBinder;
        mViewHolderMap = new WeakHashMap<View, ShpStaticNativeAdViewHolder>();
    }

    @Override
    @NonNull
    public View createAdView(@NonNull final Context context,
                             @Nullable final ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller is
        // left to attach the returned view.
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final StaticNativeAd staticNativeAd) {
        ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder = mViewHolderMap.get(view);

        // Looked up on every call, before update, because update registers the click view and
        // binds the ad on this view. The layout is expected to contain
        // googleNativeAppInstallAdView.
        nativeAppInstallAdView = (NativeAppInstallAdView) view.findViewById(R.id.googleNativeAppInstallAdView);

        // On the first render of this view, the child views are resolved once and remembered.
        // Later renders of the same view skip this step.
        if (shpStaticNativeAdViewHolder == null) {

            shpStaticNativeAdViewHolder = ShpStaticNativeAdViewHolder.fromViewBinder(view, mViewBinder);
            mViewHolderMap.put(view, shpStaticNativeAdViewHolder);
        }

        // The child views are populated before extras and visibility are handled, so the main view
        // is shown only once its content is in place.
        update(shpStaticNativeAdViewHolder, staticNativeAd);

        NativeRendererHelper.updateExtras(shpStaticNativeAdViewHolder.mainView, mViewBinder.extras, staticNativeAd.getExtras());

        setViewVisibility(shpStaticNativeAdViewHolder, View.VISIBLE);

        // Runs after the main view is visible. It receives the ad view, the holder and the ad as
        // they stand after update.
        mDiscoverTestRenderPlugin.renderTestLayout(nativeAppInstallAdView, shpStaticNativeAdViewHolder, staticNativeAd);
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Returns true only when the ad is a forwarding ad whose wrapped Google ad is an
        // app-install ad. A forwarding ad wrapping any other format yields false, which keeps the
        // casts in update valid.
        return nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd &&
                ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd)nativeAd).getNativeAd() instanceof NativeAppInstallAd;
    }


    private void update(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                        @NonNull final StaticNativeAd staticNativeAd) {

        // These casts rely on supports having returned true for this ad. Any other StaticNativeAd
        // throws ClassCastException here.
        GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd gplayNativeAd = (GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) staticNativeAd;
        NativeAppInstallAd gplayNativeAppInstallAd = (NativeAppInstallAd)gplayNativeAd.getNativeAd();

        // main image
        if (shpStaticNativeAdViewHolder.mainImageView != null) {

            if (!TextUtils.isEmpty(staticNativeAd.getMainImageUrl())) {

                // The previous bitmap is cleared first, since a recycled view would otherwise keep
                // showing the image of the ad it rendered before.
                shpStaticNativeAdViewHolder.mainImageView.setImageBitmap(null);

                // Both dimensions must be positive. For example, a holder with width 600 and
                // height 0 leaves the layout size untouched and starts no request, yet the view is
                // still made visible below with its bitmap cleared.
                if (shpStaticNativeAdViewHolder.mainImageWidth > 0 &&
                        shpStaticNativeAdViewHolder.mainImageHeight > 0) {

                    // The view is resized to the same width and height that are passed to the
                    // chain below, so its layout matches those dimensions.
                    ViewGroup.LayoutParams lParams = shpStaticNativeAdViewHolder.mainImageView.getLayoutParams();
                    lParams.width = shpStaticNativeAdViewHolder.mainImageWidth;
                    lParams.height = shpStaticNativeAdViewHolder.mainImageHeight;
                    shpStaticNativeAdViewHolder.mainImageView.setLayoutParams(lParams);

                    u.a(PeldarexApplication.instance).a(staticNativeAd.getMainImageUrl())
                            .a(shpStaticNativeAdViewHolder.mainImageWidth, shpStaticNativeAdViewHolder.mainImageHeight)
                            .a().a(shpStaticNativeAdViewHolder.mainImageView, null);
                }

                shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.VISIBLE);

                // The spacer follows the main image: it is shown with the image here and hidden
                // with it in the else branch.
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

                // The icon follows the same positive-size rule as the main image, but its layout
                // parameters are left unchanged.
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

        // star rating bar
        if (shpStaticNativeAdViewHolder.starRatingBarView != null) {

            // A null rating hides the bar. Any non-null value, including 0, shows it.
            if (staticNativeAd.getStarRating() != null) {

                shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.VISIBLE);
                shpStaticNativeAdViewHolder.starRatingBarView.setRating(staticNativeAd.getStarRating().floatValue());

            } else {

                shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.GONE);
            }
        }

        // title
        if (shpStaticNativeAdViewHolder.titleView != null) {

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

        // When the layout has the invisible install view, it is registered as the ad view's
        // call-to-action target before the ad is bound.
        if(shpStaticNativeAdViewHolder.invisibleClickableInstallView != null) {
            nativeAppInstallAdView.setCallToActionView(shpStaticNativeAdViewHolder.invisibleClickableInstallView);
        }

        // Binding happens only after every asset view is filled and the click target is set.
        nativeAppInstallAdView.setNativeAd(gplayNativeAppInstallAd);

        // The ad view is passed here only after setNativeAd has bound the ad to it.
        ShpNativeRendererHelper.replacePrivacyInformationIconOfAdmob(nativeAppInstallAdView);
    }

    private void setViewVisibility(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                                   final int visibility) {

        // Only the root's visibility is touched here, because the child visibilities were already
        // set in update.
        if (shpStaticNativeAdViewHolder.mainView != null) {
            shpStaticNativeAdViewHolder.mainView.setVisibility(visibility);
        }
    }
}
