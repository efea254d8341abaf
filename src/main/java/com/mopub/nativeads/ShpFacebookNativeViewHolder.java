/*
 * Caches the child views of one inflated Facebook native ad layout so the renderer can fill them
 * without repeated lookups. fromViewBinder resolves every id in the binder against the given view.
 * A binding the layout lacks leaves a null field, and the renderer skips those. If any found view
 * is of the wrong type, the shared empty holder is returned instead, and all of its views are
 * null.
 */
package com.mopub.nativeads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.mopub.common.VisibleForTesting;
import com.mopub.common.logging.MoPubLog;

class ShpFacebookNativeViewHolder {
    /**
     * Every field of this shared instance is null, including mainView, so the renderer's null
     * checks skip all of its work.
     */
    @VisibleForTesting
    static final ShpFacebookNativeViewHolder EMPTY_VIEW_HOLDER = new ShpFacebookNativeViewHolder();

    /**
     * Each view field is null when its id is not found in the layout.
     */
    @Nullable
    TextView titleView;
    @Nullable
    TextView textView;
    @Nullable
    TextView callToActionView;
    @Nullable
    MediaView mediaView;
    @Nullable
    RatingBar starRatingBarView;
    @Nullable
    ImageView iconImageView;
    @Nullable
    View mainView;
    @Nullable
    ImageView privacyInformationIconImageView;

    @Nullable
    public ImageView getPrivacyInformationIconImageView(){
        return privacyInformationIconImageView;
    }

    @Nullable
    public ImageView getIconImageView() {
        return iconImageView;
    }

    @Nullable
    public RatingBar getStarRatingBarView() {
        return starRatingBarView;
    }

    @Nullable
    public MediaView getMediaView() {
        return mediaView;
    }

    @Nullable
    public TextView getCallToActionView() {
        return callToActionView;
    }

    @Nullable
    public TextView getTextView() {
        return textView;
    }

    @Nullable
    public TextView getTitleView() {
        return titleView;
    }

    @Nullable
    public View getMainView() {
        return mainView;
    }

    /**
     * Private so that instances come only from fromViewBinder or from the empty holder.
     */
    private ShpFacebookNativeViewHolder() {}

    @NonNull
    static ShpFacebookNativeViewHolder fromViewBinder(@NonNull final View view,
                                                      @NonNull final ShpFacebookNativeViewBinder viewBinder) {
        final ShpFacebookNativeViewHolder facebookNativeViewHolder = new ShpFacebookNativeViewHolder();
        // The root is recorded before the lookups, but it is lost along with everything else if a
        // cast fails.
        facebookNativeViewHolder.mainView = view;
        try {
            facebookNativeViewHolder.titleView = (TextView) view.findViewById(viewBinder.titleId);
            facebookNativeViewHolder.textView = (TextView) view.findViewById(viewBinder.textId);
            facebookNativeViewHolder.callToActionView = (TextView) view.findViewById(viewBinder.callToActionId);
            facebookNativeViewHolder.mediaView = (MediaView) view.findViewById(viewBinder.mediaViewId);
            facebookNativeViewHolder.starRatingBarView = (RatingBar) view.findViewById(viewBinder.starRatingViewId);
            facebookNativeViewHolder.iconImageView = (ImageView) view.findViewById(viewBinder.iconImageId);
            facebookNativeViewHolder.privacyInformationIconImageView = (ImageView) view.findViewById(viewBinder.privacyInformationIconImageId);
        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
            return EMPTY_VIEW_HOLDER;
        }
        return facebookNativeViewHolder;
    }

}
