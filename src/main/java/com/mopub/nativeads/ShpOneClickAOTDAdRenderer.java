/*
 * Binds a MoPub StaticNativeAd that wraps a Google Play Services app-install ad into an inflated
 * layout, registering the asset views with the layout's NativeAppInstallAdView. createAdView
 * inflates the binder's layout and stores the Context that update later needs, so it must run
 * before renderAdView. renderAdView looks up or builds a cached view holder and fills the title,
 * tip text, call to action, icon and main image. It then hands the ad to the Google view, applies
 * extras and shows the root view.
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
import com.peldarex.android.R;

import e.a.a.a.a_2;

import java.util.WeakHashMap;

/**
 * Responsible for managing the mapping of a StaticNativeAd to a View by binding the ad assets to
 * the View and controlling its visibility.
 */
public class ShpOneClickAOTDAdRenderer implements MoPubAdRenderer<StaticNativeAd> {
    private final ShpOneClickAOTDNativeViewBinder mViewBinder;

    /**
     * View holders keyed by the inflated root view. Weak keys let an entry go once the view is no
     * longer referenced, so each view's ids are looked up only once while it lives.
     */
    @NonNull
    final WeakHashMap<View, ShpOneClickAOTDNativeViewHolder> mViewHolderMap;
    /**
     * Set by createAdView and read by update for the tip string and the main image, so it holds
     * the context of the last inflated view.
     */
    private Context context;
    /**
     * Replaced on each renderAdView call with the Google view found in the current layout; update
     * relies on it already being set.
     */
    private NativeAppInstallAdView nativeAppInstallAdView;

    public ShpOneClickAOTDAdRenderer(@NonNull final ShpOneClickAOTDNativeViewBinder viewBinder) {
        mViewBinder = viewBinder;
        mViewHolderMap = new WeakHashMap<View, ShpOneClickAOTDNativeViewHolder>();
    }

    @Override
    @NonNull
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        this.context = context;
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final StaticNativeAd nativeAd) {
        // Setup the view holder
        ShpOneClickAOTDNativeViewHolder viewHolder = mViewHolderMap.get(view);

        // the ad is filled into the google view
        nativeAppInstallAdView = (NativeAppInstallAdView) view.findViewById(R.id.googleNativeAppInstallAdView);

        // The first render of a view builds its holder. If a cast failed, the shared empty holder
        // is cached, all its getters return null, and every asset section in update is skipped.
        if (viewHolder == null) {
            viewHolder = ShpOneClickAOTDNativeViewHolder.fromViewBinder(view, mViewBinder);
            mViewHolderMap.put(view, viewHolder);
        }

        update(viewHolder, nativeAd);

        // Set extras
        NativeRendererHelper.updateExtras(viewHolder.getMainView(), mViewBinder.extras, nativeAd.getExtras());
        // Extras are applied and the root is shown only after update has registered the ad with
        // the Google view.
        setViewVisibility(viewHolder, View.VISIBLE);
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Accepts any StaticNativeAd, but update only handles a
        // GooglePlayServicesForwardingNativeAd whose wrapped ad is a NativeAppInstallAd; other ads
        // throw ClassCastException there.
        boolean result = (nativeAd instanceof StaticNativeAd);
        return result;
    }

    private void update(@NonNull final ShpOneClickAOTDNativeViewHolder viewHolder,
                        @NonNull final StaticNativeAd nativeAd) {

        // Unwraps the Google ad from the MoPub wrapper; this object is what setNativeAd receives
        // at the end.
        NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) ((GooglePlayServicesNative.GooglePlayServicesForwardingNativeAd) nativeAd)
                .getNativeAd();

        // Title
        if (viewHolder.getTitleView() != null) {
            // A null or empty title hides the title view with GONE so it takes no space; the same
            // rule applies to the call to action and both images.
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                viewHolder.getTitleView().setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(viewHolder.getTitleView(), nativeAd.getTitle());
            } else {
                viewHolder.getTitleView().setVisibility(View.GONE);
            }
        }

        // PeldarexAppTip
        if (viewHolder.getPeldarexAppTipTextView() != null) {
            // The tip is a fixed string resource, not an ad asset, and needs the context stored by
            // createAdView.
            viewHolder.getPeldarexAppTipTextView().setText(context.getText(R.string.peldarex_app_tip));
        }

        // CTA
        if (viewHolder.getCallToActionView() != null) {
            if (!TextUtils.isEmpty(nativeAd.getCallToAction())) {
                viewHolder.getCallToActionView().setVisibility(View.VISIBLE);
                NativeRendererHelper.addCtaButton(viewHolder.getCallToActionView(), viewHolder.mainView,
                        nativeAd.getCallToAction());
                // Registered as the Google view's call-to-action view, but replaced below when the
                // layout has an invisible install frame.
                nativeAppInstallAdView.setCallToActionView(viewHolder.getCallToActionView());
            } else {
                viewHolder.getCallToActionView().setVisibility(View.GONE);
            }
        }

        // Icon image
        if (viewHolder.getIconImageView() != null) {
            if (!TextUtils.isEmpty(nativeAd.getIconImageUrl())) {
                viewHolder.getIconImageView().setVisibility(View.VISIBLE);
                NativeImageHelper.loadImageView(nativeAd.getIconImageUrl(),
                        viewHolder.getIconImageView());
            } else {
                viewHolder.getIconImageView().setVisibility(View.GONE);
            }
        }

        // Main image
        if (viewHolder.getMainImageView() != null) {
            if (!TextUtils.isEmpty(nativeAd.getMainImageUrl())) {
                viewHolder.getMainImageView().setVisibility(View.VISIBLE);

                // Unlike the icon, which goes through NativeImageHelper, the main image goes
                // through the u chain with an a_2 built from the context.
                u
                        .a(context)
                        .a(nativeAd.getMainImageUrl())
                        .a(new a_2(context))
                        .a(viewHolder.getMainImageView(), null);

            } else {
                viewHolder.getMainImageView().setVisibility(View.GONE);
            }
        }

        // the invisible frame is set as the call to action view so
        // that the whole ad is clickable.
        if (viewHolder.getInvisibleClickInstallFrame() != null) {
            // Runs after the CTA registration, so when both views exist the frame is the one left
            // registered as the call-to-action view.
            nativeAppInstallAdView.setCallToActionView(viewHolder.getInvisibleClickInstallFrame());
        }

        // lets tell the google component all the info about the nativeAd.
        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);

    }

    /**
     * A null main view leaves visibility untouched; only the root view changes, never the asset
     * views.
     */
    private static void setViewVisibility(@NonNull final ShpOneClickAOTDNativeViewHolder viewHolder, final int visibility) {

        if (viewHolder.getMainView() != null) {
            viewHolder.getMainView().setVisibility(visibility);
        }
    }
}
