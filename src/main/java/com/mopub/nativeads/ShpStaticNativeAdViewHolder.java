package com.mopub.nativeads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

/**
 * Caches the views of a static native ad layout, as found through a
 * {@link ShpMoPubNativeAdViewBinder}.
 */
class ShpStaticNativeAdViewHolder {
    /**
     * Shared instance with null views and zero dimensions, returned whenever a cast fails.
     */
    @VisibleForTesting
    static final ShpStaticNativeAdViewHolder EMPTY_VIEW_HOLDER = new ShpStaticNativeAdViewHolder();

    @Nullable
    ImageView iconImageView;
    @Nullable
    ImageView mainImageView;
    @Nullable
    TextView callToActionView;
    @Nullable
    TextView titleView;
    @Nullable
    TextView textView;
    @Nullable
    ImageView privacyIconView;
    @Nullable
    ViewGroup privacyInfoHolder;
    @Nullable
    View sponsoredView;
    @Nullable
    View mainView;
    @Nullable
    RatingBar starRatingBarView;
    /**
     * Not set in fromViewBinder, so it stays null.
     */
    @Nullable
    View verticalSpacerView;

    /**
     * Views that overlay the ad and take its clicks.
     */
    @Nullable
    View invisibleClickableContentView;
    @Nullable
    View invisibleClickableInstallView;

    /**
     * Image dimensions copied from the view binder.
     */
    @Nullable
    int iconImageHeight;
    @Nullable
    int iconImageWidth;
    @Nullable
    int mainImageHeight;
    @Nullable
    int mainImageWidth;

    private ShpStaticNativeAdViewHolder() {
    }

    /**
     * Obtain a new instance of the ViewHolder by using its intended layout properties as
     * stored within a {@link ShpMoPubNativeAdViewBinder}. If any Views are not found, it is likely because
     * that object's properties are misconfigured. A {@link ClassCastException} is caught and
     * handled immediately to ensure that the method fails gracefully and allows the ad to load
     * anyway.
     *
     * @param nativeView The inflated ad layout
     * @param viewBinder The configuration object for this NativeAd.
     * @return An instance of the ViewHolder
     */
    @NonNull
    static ShpStaticNativeAdViewHolder fromViewBinder(@NonNull final View nativeView,
                                                      @NonNull final ShpMoPubNativeAdViewBinder viewBinder) {
        ShpStaticNativeAdViewHolder viewHolder;

        try {
            viewHolder = new ShpStaticNativeAdViewHolder();
            viewHolder.mainView = nativeView;
            viewHolder.titleView = (TextView) nativeView.findViewById(viewBinder.titleId);
            viewHolder.textView = (TextView) nativeView.findViewById(viewBinder.textId);
            viewHolder.callToActionView = (TextView) nativeView.findViewById(viewBinder.callToActionId);
            viewHolder.mainImageView = (ImageView) nativeView.findViewById(viewBinder.mainImageId);
            viewHolder.iconImageView = (ImageView) nativeView.findViewById(viewBinder.iconImageId);
            viewHolder.privacyIconView = (ImageView) nativeView.findViewById(viewBinder.privacyIconId);
            viewHolder.privacyInfoHolder = (ViewGroup) nativeView.findViewById(viewBinder.privacyInfoHolderId);
            // Stored as a plain View, so any view type is accepted and this lookup cannot cause
            // the cast failure.
            viewHolder.sponsoredView = nativeView.findViewById(viewBinder.sponsoredViewId);
            viewHolder.starRatingBarView = (RatingBar) nativeView.findViewById(viewBinder.starRatingViewId);

            // These overlays are also uncast Views, so any view type is accepted.
            viewHolder.invisibleClickableContentView = nativeView.findViewById(viewBinder.invisibleClickableContentView);
            viewHolder.invisibleClickableInstallView = nativeView.findViewById(viewBinder.invisibleClickableInstallView);
            // Copied only after every cast has succeeded. On failure the empty holder keeps 0 for
            // all four.
            viewHolder.mainImageWidth = viewBinder.mainImageWidth;
            viewHolder.mainImageHeight = viewBinder.mainImageHeight;
            viewHolder.iconImageWidth = viewBinder.iconImageWidth;
            viewHolder.iconImageHeight = viewBinder.iconImageHeight;

        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
            // Drops the whole partly filled holder, including the dimensions.
            viewHolder = EMPTY_VIEW_HOLDER;
        }

        return viewHolder;
    }
}
