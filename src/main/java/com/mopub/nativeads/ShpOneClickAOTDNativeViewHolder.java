package com.mopub.nativeads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

/**
 * Caches the views that a {@link ShpOneClickAOTDAdRenderer} binds to, as found through a
 * {@link ShpOneClickAOTDNativeViewBinder}.
 */
class ShpOneClickAOTDNativeViewHolder {

    /**
     * A single shared instance with every field null, returned when a cast fails. Callers must
     * therefore null-check every getter, including getMainView.
     */
    @VisibleForTesting
    static final ShpOneClickAOTDNativeViewHolder EMPTY_VIEW_HOLDER = new ShpOneClickAOTDNativeViewHolder();

    @Nullable
    ImageView iconImageView;
    @Nullable
    ImageView mainImageView;
    @Nullable
    TextView callToActionView;
    @Nullable
    TextView titleView;
    @Nullable
    View mainView;
    @Nullable
    TextView peldarexAppTipTextView;
    @Nullable
    FrameLayout invisibleClickInstallFrame;

    /**
     * Instances exist only through fromViewBinder or EMPTY_VIEW_HOLDER.
     */
    private ShpOneClickAOTDNativeViewHolder() {
    }

    /**
     * Obtain a new instance of the ViewHolder by using its intended layout properties as
     * stored within a {@link ShpOneClickAOTDNativeViewBinder}. If any Views are not found, it is likely because
     * that object's properties are misconfigured. A {@link ClassCastException} is caught and
     * handled immediately to ensure that the method fails gracefully and allows the ad to load
     * anyway.
     *
     * @param nativeView The layout inflated via {@link ShpOneClickAOTDNativeViewBinder#layoutId}
     * @param viewBinder The configuration object for this NativeAd.
     * @return An instance of the ViewHolder
     */
    @NonNull
    static ShpOneClickAOTDNativeViewHolder fromViewBinder(@NonNull final View nativeView,
                                                          @NonNull final ShpOneClickAOTDNativeViewBinder viewBinder) {
        ShpOneClickAOTDNativeViewHolder viewHolder;

        try {
            viewHolder = new ShpOneClickAOTDNativeViewHolder();
            // Only casts can fail. If one fails, this partly filled holder is dropped, so mainView
            // is not kept either.
            viewHolder.mainView = nativeView;
            viewHolder.titleView = (TextView) nativeView.findViewById(viewBinder.titleId);
            viewHolder.callToActionView = (TextView) nativeView.findViewById(viewBinder.callToActionId);
            viewHolder.mainImageView = (ImageView) nativeView.findViewById(viewBinder.mainImageViewId);
            viewHolder.iconImageView = (ImageView) nativeView.findViewById(viewBinder.iconImageId);
            viewHolder.peldarexAppTipTextView = (TextView) nativeView.findViewById(viewBinder.peldarexAppTipViewId);

            // The view with this ID must be a FrameLayout, or the whole holder becomes
            // EMPTY_VIEW_HOLDER.
            viewHolder.invisibleClickInstallFrame = (FrameLayout) nativeView.findViewById(viewBinder.invisibleClickInstallFrameId);

        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
            // Every field is lost, not just the one whose cast failed.
            viewHolder = EMPTY_VIEW_HOLDER;
        }

        return viewHolder;
    }

    @Nullable
    public ImageView getIconImageView() {
        return iconImageView;
    }

    @Nullable
    public ImageView getMainImageView() {
        return mainImageView;
    }

    @Nullable
    public TextView getCallToActionView() {
        return callToActionView;
    }

    @Nullable
    public TextView getTitleView() {
        return titleView;
    }

    @Nullable
    public View getMainView() {
        return mainView;
    }

    @Nullable
    public TextView getPeldarexAppTipTextView() {
        return peldarexAppTipTextView;
    }

    @Nullable
    public FrameLayout getInvisibleClickInstallFrame() {
        return invisibleClickInstallFrame;
    }
}
