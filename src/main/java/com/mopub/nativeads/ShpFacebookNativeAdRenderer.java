/*
 * Renders Facebook video-enabled native ads into views described by a ShpFacebookNativeViewBinder.
 * createAdView inflates the binder's layout. renderAdView looks up or builds a view holder for the
 * given view, fills each bound child from the ad, applies the extras and finally shows the root
 * view. A child is shown only when the ad supplies a non-empty value for it and is set to GONE
 * otherwise, so recycled views do not keep stale content. Bindings the layout lacks are skipped.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;

import java.util.WeakHashMap;

public class ShpFacebookNativeAdRenderer implements MoPubAdRenderer<FacebookNative.FacebookVideoEnabledNativeAd> {

    private final ShpFacebookNativeViewBinder mViewBinder;
    /**
     * Keyed weakly by the ad view, so a cached holder lives only as long as its view.
     * Package-visible so that tests can inspect it.
     */
    final WeakHashMap<View, ShpFacebookNativeViewHolder> mViewHolderMap;

    public ShpFacebookNativeAdRenderer(final ShpFacebookNativeViewBinder viewBinder) {
        mViewBinder = viewBinder;
        mViewHolderMap = new WeakHashMap<View, ShpFacebookNativeViewHolder>();
    }

    @Override
    public View createAdView(final Context context, final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with the parent's layout parameters but not attached. Attaching it
        // is left to the caller.
        return inflater.inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(final View view, final FacebookNative.FacebookVideoEnabledNativeAd facebookNativeAd) {
        ShpFacebookNativeViewHolder facebookNativeViewHolder = mViewHolderMap.get(view);
        // A view's holder is built once and reused on later renders. If the build falls back to
        // the empty holder after a cast failure, that empty holder is cached for the view, and
        // every later render of it does nothing.
        if (null == facebookNativeViewHolder) {
            facebookNativeViewHolder = ShpFacebookNativeViewHolder.fromViewBinder(view, mViewBinder);
            mViewHolderMap.put(view, facebookNativeViewHolder);
        }
        update(facebookNativeViewHolder, facebookNativeAd);
        // Extras are filled only after the standard fields, working on the holder's root view with
        // the binder's id map and the ad's extras.
        NativeRendererHelper.updateExtras(facebookNativeViewHolder.getMainView(), mViewBinder.extras,
                facebookNativeAd.getExtras());
        // The root view is shown last, after all of its children have been set.
        setViewVisibility(facebookNativeViewHolder, View.VISIBLE);
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        // A null ad throws here instead of quietly returning false.
        Preconditions.checkNotNull(nativeAd);
        return nativeAd instanceof FacebookNative.FacebookVideoEnabledNativeAd;
    }

    private void update(final ShpFacebookNativeViewHolder facebookNativeViewHolder,
                        final FacebookNative.FacebookVideoEnabledNativeAd naticeAd) {
        if (facebookNativeViewHolder.getTitleView() != null) {
            // Each text field follows the same pattern: a null view means the binding is absent
            // and is skipped, and an empty value hides the view.
            if (!TextUtils.isEmpty(naticeAd.getTitle())) {
                facebookNativeViewHolder.getTitleView().setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(facebookNativeViewHolder.getTitleView(), naticeAd.getTitle());
            } else {
                facebookNativeViewHolder.getTitleView().setVisibility(View.GONE);
            }
        }

        if (facebookNativeViewHolder.getTextView() != null) {
            if (!TextUtils.isEmpty(naticeAd.getText())) {
                facebookNativeViewHolder.getTextView().setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(facebookNativeViewHolder.getTextView(), naticeAd.getText());
            } else {
                facebookNativeViewHolder.getTextView().setVisibility(View.GONE);
            }
        }

        if (facebookNativeViewHolder.getCallToActionView() != null) {
            if (!TextUtils.isEmpty(naticeAd.getCallToAction())) {
                facebookNativeViewHolder.getCallToActionView().setVisibility(View.VISIBLE);
                NativeRendererHelper.addTextView(facebookNativeViewHolder.getCallToActionView(),
                        naticeAd.getCallToAction());
            } else {
                facebookNativeViewHolder.getCallToActionView().setVisibility(View.GONE);
            }
        }

        if (facebookNativeViewHolder.getIconImageView() != null) {
            if (!TextUtils.isEmpty(naticeAd.getIconImageUrl())) {
                facebookNativeViewHolder.getIconImageView().setVisibility(View.VISIBLE);
                NativeImageHelper.loadImageView(naticeAd.getIconImageUrl(), facebookNativeViewHolder.getIconImageView());
            } else {
                facebookNativeViewHolder.getIconImageView().setVisibility(View.GONE);
            }
        }

        if (facebookNativeViewHolder.getStarRatingBarView() != null) {
            // Both a null rating and a rating of exactly zero hide the bar. A rating of 3.5, for
            // example, shows the bar set to 3.5f.
            if (naticeAd.getStarRating() != null && naticeAd.getStarRating() != 0) {
                facebookNativeViewHolder.getStarRatingBarView().setVisibility(View.VISIBLE);
                facebookNativeViewHolder.getStarRatingBarView().setRating(naticeAd.getStarRating().floatValue());
            } else {
                facebookNativeViewHolder.getStarRatingBarView().setVisibility(View.GONE);
            }
        }

        if (facebookNativeViewHolder.getPrivacyInformationIconImageView() != null) {
            // Unlike the other fields, the privacy icon has no visibility toggle here and is
            // handed straight to the shared helper along with its image and click URLs.
            NativeRendererHelper
                    .addPrivacyInformationIcon(facebookNativeViewHolder.getPrivacyInformationIconImageView(),
                            naticeAd.getPrivacyInformationIconImageUrl(), naticeAd.getPrivacyInformationIconClickThroughUrl());
        }

        MediaView mediaView = facebookNativeViewHolder.getMediaView();
        if (mediaView != null) {
            // The ad updates the media view first, and then this code shows the view, turns
            // autoplay on (including on mobile data) and attaches the wrapped Facebook ad.
            naticeAd.updateMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setAutoplay(true);
            mediaView.setAutoplayOnMobile(true);
            mediaView.setNativeAd(naticeAd.getmNativeAd());
            // The listener only logs playback events and does not change the rendering.
            mediaView.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float v) {
                    MoPubLog.d("onVolumeChange");
                }

                @Override
                public void onPause(MediaView mediaView) {
                    MoPubLog.d("onPause");
                }

                @Override
                public void onPlay(MediaView mediaView) {
                    MoPubLog.d("onPlay");
                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {
                    MoPubLog.d("onExitFullscreen");
                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {
                    MoPubLog.d("onEnterFullscreen");
                }

                @Override
                public void onComplete(MediaView mediaView) {
                    MoPubLog.d("onComplete");
                }
            });
        }
    }

    /**
     * The holder's root view may be null, for example in the empty holder, so the call is guarded.
     */
    private static void setViewVisibility(final ShpFacebookNativeViewHolder facebookNativeViewHolder,
                                          final int visibility) {
        if (facebookNativeViewHolder.getMainView() != null) {
            facebookNativeViewHolder.getMainView().setVisibility(visibility);
        }
    }
}
