/*
 * Renders MoPub video native ads into a layout inflated from a video view binder. renderAdView
 * gets or builds a view holder cached for the outer ad view, and update first hides every content
 * view. update then loads the main image into the media layout and decides from title, text and
 * call to action whether the ad has full content. With full content it shows the bottom privacy
 * icon, icon, call to action, text, title and sponsored label. Without it, only the top privacy
 * icon is shown. After extras are bound and the main view is shown, the ad renders its video into
 * the media layout.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.peldarex.android.utils.Logger;

import java.util.WeakHashMap;

public class ShpMoPubNativeVideoAdRenderer implements MoPubAdRenderer<VideoNativeAd> {
    protected static Logger.ClassLogger log = Logger.forClass(ShpMoPubNativeVideoAdRenderer.class);
    @NonNull private final ShpMopubNativeVideoAdViewBinder mMediaViewBinder;
    /**
     * Keyed by the outer view passed to renderAdView, so each inflated layout builds its holder
     * once; weak keys drop entries when views are collected.
     */
    @NonNull @VisibleForTesting final WeakHashMap<View, ShpVideoNativeAdViewHolder> mMediaViewHolderMap;

    public ShpMoPubNativeVideoAdRenderer(@NonNull final ShpMopubNativeVideoAdViewBinder viewBinder) {
        mMediaViewBinder = viewBinder;
        mMediaViewHolderMap = new WeakHashMap<View, ShpVideoNativeAdViewHolder>();
    }

    @NonNull
    @Override
    public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
        // Inflates without attaching; the caller adds the view to its parent.
        return LayoutInflater.from(context).inflate(mMediaViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(@NonNull final View view, @NonNull final VideoNativeAd videoNativeAd) {
        ShpVideoNativeAdViewHolder shpVideoNativeAdViewHolder = mMediaViewHolderMap.get(view);
        if (shpVideoNativeAdViewHolder == null) {
            shpVideoNativeAdViewHolder = ShpVideoNativeAdViewHolder.fromViewBinder(view, mMediaViewBinder);
            mMediaViewHolderMap.put(view, shpVideoNativeAdViewHolder);
        }
        // update runs before the main view is made visible, so the hide-then-show pass in update
        // finishes before the view appears.
        update(shpVideoNativeAdViewHolder, videoNativeAd);
        NativeRendererHelper.updateExtras(shpVideoNativeAdViewHolder.mainView, mMediaViewBinder.extras, videoNativeAd.getExtras());
        setViewVisibility(shpVideoNativeAdViewHolder, View.VISIBLE);
        
        // The media layout is found by id on every render rather than taken from the holder, and
        // the ad renders into it last, after all text and image views are set.
        MediaLayout mediaLayout = (MediaLayout) view.findViewById(mMediaViewBinder.mediaLayoutId);
        videoNativeAd.render(mediaLayout);
    }

    @Override
    public boolean supports(@NonNull final BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof VideoNativeAd;
    }

    private void update(@NonNull ShpVideoNativeAdViewHolder shpVideoNativeAdViewHolder, @NonNull VideoNativeAd videoNativeAd) {
        // Hiding everything first means a view reused from an earlier full-content ad does not
        // keep stale text or icons showing when the new ad lacks content.
        setContentViewsVisibility(shpVideoNativeAdViewHolder, View.GONE);

        if (shpVideoNativeAdViewHolder.mediaLayout != null) {
            NativeImageHelper.loadImageView(videoNativeAd.getMainImageUrl(), shpVideoNativeAdViewHolder.mediaLayout.getMainImageView());
        }

        // The ad counts as full content only when title, text and call to action are all
        // non-empty; for example title "Play", text "" and CTA "Install" fails the check, and only
        // the top privacy icon is shown.
        boolean isContentAdValid = true;
        if (TextUtils.isEmpty(videoNativeAd.getTitle())) {
            isContentAdValid = false;
            Logger.d("title null");
        }
        if (TextUtils.isEmpty(videoNativeAd.getText())) {
            isContentAdValid = false;
            Logger.d("text null");
        }
        if (TextUtils.isEmpty(videoNativeAd.getCallToAction())) {
            isContentAdValid = false;
            Logger.d("cta null");
        }
        // A missing icon is logged but does not invalidate the content
        if (TextUtils.isEmpty(videoNativeAd.getIconImageUrl())) {
            Logger.d("icon null");
        }
        // Both URLs are read once and passed to whichever privacy icon position is chosen below.
        String url = videoNativeAd.getPrivacyInformationIconImageUrl();
        String clickThroughUrl = videoNativeAd.getPrivacyInformationIconClickThroughUrl();
        if (isContentAdValid) {
            Logger.d("content valid");
            // Full content puts the privacy icon at the bottom and keeps the top holder hidden.
            if (shpVideoNativeAdViewHolder.privacyInformationIconBottomViewHolderId != null) {
                shpVideoNativeAdViewHolder.privacyInformationIconBottomViewHolderId.setVisibility(View.VISIBLE);
                NativeRendererHelper.addPrivacyInformationIcon(shpVideoNativeAdViewHolder.privacyInformationIconImageViewBottom, url, clickThroughUrl);
            } else {
                Logger.d("privacyInformationIconBottomViewHolderId null");
            }
            if (shpVideoNativeAdViewHolder.privacyInformationIconTopViewHolderId != null) {
                shpVideoNativeAdViewHolder.privacyInformationIconTopViewHolderId.setVisibility(View.GONE);
            } else {
                Logger.d("privacyInformationIconTopViewHolderId null");
            }
            if (shpVideoNativeAdViewHolder.iconImageView != null) {
                // An empty icon URL hides only the icon; the rest of the content still shows.
                if (TextUtils.isEmpty(videoNativeAd.getIconImageUrl())) {
                    Logger.d("icon null");
                    shpVideoNativeAdViewHolder.iconImageView.setVisibility(View.GONE);
                } else {
                    shpVideoNativeAdViewHolder.iconImageView.setVisibility(View.VISIBLE);
                    NativeImageHelper.loadImageView(videoNativeAd.getIconImageUrl(), shpVideoNativeAdViewHolder.iconImageView);
                    Logger.d("setting icon");
                }
            } else {
                Logger.d("iconImageView null");
            }
            if (shpVideoNativeAdViewHolder.callToActionView != null) {
                shpVideoNativeAdViewHolder.callToActionView.setVisibility(View.VISIBLE);
                Logger.d("cta text " + videoNativeAd.getCallToAction());
                // The main view is passed along with the call-to-action view and its text.
                NativeRendererHelper.addCtaButton(shpVideoNativeAdViewHolder.callToActionView, shpVideoNativeAdViewHolder.mainView, videoNativeAd.getCallToAction());
            } else {
                Logger.d("callToActionView null");
            }
            if (shpVideoNativeAdViewHolder.textView != null) {
                shpVideoNativeAdViewHolder.textView.setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(shpVideoNativeAdViewHolder.textView, videoNativeAd.getText());
                Logger.d("setting text");
            } else {
                Logger.d("textView null");
            }
            if (shpVideoNativeAdViewHolder.titleView != null) {
                shpVideoNativeAdViewHolder.titleView.setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(shpVideoNativeAdViewHolder.titleView, videoNativeAd.getTitle());
                Logger.d("setting title");
            } else {
                Logger.d("titleView null");
            }
            // Only visibility changes here; no text is written to the sponsored label.
            if (shpVideoNativeAdViewHolder.sponsoredTextView != null) {
                shpVideoNativeAdViewHolder.sponsoredTextView.setVisibility(View.VISIBLE);
                Logger.d("showing sponsored");
            } else {
                Logger.d("sponsoredTextView null");
            }
        } else {
            Logger.d("content invalid");
            // Without full content the privacy icon moves to the top holder, while icon, call to
            // action, text, title and sponsored label stay hidden from the reset at the start.
            if (shpVideoNativeAdViewHolder.privacyInformationIconTopViewHolderId != null) {
                shpVideoNativeAdViewHolder.privacyInformationIconTopViewHolderId.setVisibility(View.VISIBLE);
                NativeRendererHelper.addPrivacyInformationIcon(shpVideoNativeAdViewHolder.privacyInformationIconImageViewTop, url, clickThroughUrl);
            } else {
                Logger.d("privacyInformationIconTopViewHolderId null");
            }
            if (shpVideoNativeAdViewHolder.privacyInformationIconBottomViewHolderId != null) {
                shpVideoNativeAdViewHolder.privacyInformationIconBottomViewHolderId.setVisibility(View.GONE);
            } else {
                Logger.d("privacyInformationIconBottomViewHolderId null");
            }
        }
    }

    private void setViewVisibility(@NonNull ShpVideoNativeAdViewHolder shpVideoNativeAdViewHolder, int visibility) {
        if (shpVideoNativeAdViewHolder.mainView != null) {
            shpVideoNativeAdViewHolder.mainView.setVisibility(visibility);
        }
    }

    /**
     * Covers both privacy holders and their image views, plus icon, call to action, text, title
     * and sponsored label; the main view and media layout are left unchanged.
     */
    private void setContentViewsVisibility(ShpVideoNativeAdViewHolder videoNativeAdViewHolder, int visibility) {
        if (videoNativeAdViewHolder.privacyInformationIconBottomViewHolderId != null) {
            videoNativeAdViewHolder.privacyInformationIconBottomViewHolderId.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.privacyInformationIconImageViewBottom != null) {
            videoNativeAdViewHolder.privacyInformationIconImageViewBottom.setVisibility(visibility);
        }

        if (videoNativeAdViewHolder.privacyInformationIconTopViewHolderId != null) {
            videoNativeAdViewHolder.privacyInformationIconTopViewHolderId.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.privacyInformationIconImageViewTop != null) {
            videoNativeAdViewHolder.privacyInformationIconImageViewTop.setVisibility(visibility);
        }

        if (videoNativeAdViewHolder.iconImageView != null) {
            videoNativeAdViewHolder.iconImageView.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.callToActionView != null) {
            videoNativeAdViewHolder.callToActionView.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.textView != null) {
            videoNativeAdViewHolder.textView.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.titleView != null) {
            videoNativeAdViewHolder.titleView.setVisibility(visibility);
        }
        if (videoNativeAdViewHolder.sponsoredTextView != null) {
            videoNativeAdViewHolder.sponsoredTextView.setVisibility(visibility);
        }
    }
}
