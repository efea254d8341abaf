package com.mopub.nativeads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

/**
 * Caches the views of a video native ad layout, as found through a
 * {@link ShpMopubNativeVideoAdViewBinder}.
 */
class ShpVideoNativeAdViewHolder {

    /**
     * Shared instance with all fields null, returned on any failed cast. Callers must null-check
     * each field.
     */
    @VisibleForTesting
    static final ShpVideoNativeAdViewHolder EMPTY_MEDIA_VIEW_HOLDER = new ShpVideoNativeAdViewHolder();
    @Nullable
    ImageView iconImageView;
    @Nullable
    TextView callToActionView;
    @Nullable
    TextView titleView;
    @Nullable
    TextView textView;
    @Nullable
    TextView sponsoredTextView;
    @Nullable
    MediaLayout mediaLayout;
    @Nullable
    View mainView;

    @Nullable
    ImageView privacyInformationIconImageViewBottom;

    @Nullable
    ImageView privacyInformationIconImageViewTop;

    @Nullable
    View privacyInformationIconTopViewHolderId;

    @Nullable
    View privacyInformationIconBottomViewHolderId;

    private ShpVideoNativeAdViewHolder() {
    }

    /**
     * Obtain a new instance of the ViewHolder by using its intended layout properties as
     * stored within a {@link ShpMopubNativeVideoAdViewBinder}. If any Views are not found, it is likely because
     * that object's properties are misconfigured. A {@link ClassCastException} is caught and
     * handled immediately to ensure that the method fails gracefully and allows the ad to load
     * anyway.
     *
     * @param nativeView The inflated ad layout
     * @param viewBinder The configuration object for this NativeAd.
     * @return An instance of the ViewHolder
     */
    @NonNull
    static ShpVideoNativeAdViewHolder fromViewBinder(@NonNull final View nativeView,
                                                     @NonNull final ShpMopubNativeVideoAdViewBinder viewBinder) {
        ShpVideoNativeAdViewHolder viewHolder;

        try {
            viewHolder = new ShpVideoNativeAdViewHolder();
            viewHolder.mainView = nativeView;

            viewHolder.titleView = (TextView) nativeView.findViewById(viewBinder.titleId);
            viewHolder.textView = (TextView) nativeView.findViewById(viewBinder.textId);
            viewHolder.sponsoredTextView = (TextView) nativeView.findViewById(viewBinder.sponsoredTextId);
            viewHolder.callToActionView = (TextView) nativeView.findViewById(viewBinder.callToActionId);
            // The view must be a MediaLayout, or the whole holder becomes EMPTY_MEDIA_VIEW_HOLDER.
            viewHolder.mediaLayout = (MediaLayout) nativeView.findViewById(viewBinder.mediaLayoutId);
            viewHolder.iconImageView = (ImageView) nativeView.findViewById(viewBinder.iconImageId);
            // Both the top and bottom privacy views must be ImageViews when present.
            viewHolder.privacyInformationIconImageViewBottom = (ImageView) nativeView.findViewById(viewBinder.privacyInformationIconImageBottomId);
            viewHolder.privacyInformationIconImageViewTop = (ImageView) nativeView.findViewById(viewBinder.privacyInformationIconImageTopId);

            // These fields hold the found views themselves as plain Views, so they never fail a
            // cast.
            viewHolder.privacyInformationIconTopViewHolderId = nativeView.findViewById(viewBinder.privacyInformationIconTopViewHolderId);
            viewHolder.privacyInformationIconBottomViewHolderId = nativeView.findViewById(viewBinder.privacyInformationIconBottomViewHolderId);
        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in MediaViewBinder to expected View type", exception);
            // Every field is lost, including mainView, not only the view that failed.
            viewHolder = EMPTY_MEDIA_VIEW_HOLDER;
        }

        return viewHolder;
    }
}
