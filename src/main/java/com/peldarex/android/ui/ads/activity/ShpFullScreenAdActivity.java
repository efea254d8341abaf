/*
 * Shows one full-screen native ad in portrait, either an ad taken from AdCache or a newly loaded
 * one, and reports what happens to it as Shubi tracking events. onCreate needs a non-empty ad uid
 * extra and finishes at once without it. The rest of the setup waits for the first global layout,
 * where the size of a new ad is worked out from the display width. AdListener holds the activity
 * weakly and receives load results. On success it builds the ad view, shows the product area,
 * counts and tracks an impression, and caches the ad for an hour under fullscreen_aotd. On failure
 * it finishes the screen and removes that cache entry.
 */
package com.peldarex.android.ui.ads.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;
import com.peldarex.android.R;
import com.peldarex.android.AdKeywords;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ads.AdCache;
import com.peldarex.android.ads.AdExtras;
import com.peldarex.android.ads.AdLoader;
import com.peldarex.android.ads.ShpAd;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.base.ActivityHost;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ShpFullScreenAdActivity extends ShpBasicActivity {

    private ViewGroup contentView;
    private FrameLayout adContainer;
    private RelativeLayout loadingViewHolder;
    private ViewGroup fullscreenAdHolder;
    private ScrollView productScroller;

    private String adUid;
    private ShpAd nativeAd;
    /**
     * Counts successful loads in this activity instance and is sent as "counter" with each
     * tracking event. Only onAdLoaded increments it, so an ad shown from the cache reports 0.
     */
    private int impressionCounter = 0;
    /**
     * True only when the intent asks for the cached ad and the activity is starting fresh rather
     * than being restored.
     */
    private boolean useCachedAd;
    /**
     * The listener holds the activity through a WeakReference, so a callback that arrives late
     * does not keep a finished activity in memory.
     */
    private AdListener adListener = new AdListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad layout is made for portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.fullscreen_ad_activity);

        this.contentView = (ViewGroup) findViewById(android.R.id.content);

        adContainer = (FrameLayout) findViewById(R.id.ads_main_container);
        loadingViewHolder = (RelativeLayout) findViewById(R.id.ads_loading_view_holder);
        // The loading view stays visible until an ad view is in place. Both the cached-ad path and
        // onAdLoaded hide it.
        loadingViewHolder.setVisibility(View.VISIBLE);

        fullscreenAdHolder = (ViewGroup) findViewById(R.id.ads_fullscreen_ad_holder);

        // Phones get an up arrow with no title in the toolbar, if the layout has one. Tablets skip
        // the toolbar setup.
        if (!AppUtils.isTablet()) {
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.shp_toolbar);
            if (toolbar != null) {

                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                toolbar.setTitle(null);
            }
        }

        final Intent intent = getIntent();
        // With no intent or an empty uid there is nothing to show, so control falls through to the
        // finish() at the end.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("ad.uid.key"))) {
            adUid = intent.getStringExtra("ad.uid.key");
            // Excluding a restored state means a recreated activity loads a new ad instead of
            // reusing the cached one.
            useCachedAd = intent.getBooleanExtra("use_cached_ad", false) && savedInstanceState == null;

            if (useCachedAd) {
                Logger.d("use cached ad");
                // The cache lookup result is used directly, so an entry under fullscreen_aotd must
                // exist whenever use_cached_ad is set.
                nativeAd = AdCache.get("fullscreen_aotd").ad;
            }

            // A final local lets the anonymous layout listener and the click listener reach the
            // activity's private fields.
            final ShpFullScreenAdActivity activity = this;

            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    // The listener removes itself first, so this setup runs only on the first
                    // layout pass. The removeOnGlobalLayoutListener name exists from Jelly Bean
                    // on, and older versions need the deprecated method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        activity.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        @SuppressWarnings("deprecation")
                        ViewTreeObserver viewTreeObserver = activity.contentView.getViewTreeObserver();
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }

                    // A cached ad is shown at once. If the cached lookup gave no ad, or the start
                    // was not cached, the else branch loads a new one.
                    if (activity.useCachedAd && activity.nativeAd != null) {
                        // The cached ad is given this activity's listener, so its later callbacks
                        // reach this instance and not the one that loaded it.
                        activity.nativeAd.listener = activity.adListener;

                        if (activity.fullscreenAdHolder != null) {
                            // Clearing the holder first keeps exactly one ad view in it.
                            if (activity.fullscreenAdHolder.getChildCount() > 0) {
                                activity.fullscreenAdHolder.removeAllViews();
                            }
                            activity.fullscreenAdHolder.addView(activity.nativeAd.createView(activity, activity.fullscreenAdHolder));
                        }

                        activity.productScroller = (ScrollView) activity.findViewById(R.id.ads_product_scroller);
                        LinearLayout scrollerHolder = (LinearLayout) activity.findViewById(R.id.ads_product_scroller_holder);

                        // The scroller is hidden while the phone or tablet layout is adjusted,
                        // then shown again once the adjustment is done.
                        if (activity.productScroller != null) {
                            activity.productScroller.setVisibility(View.GONE);
                        }

                        ImageButton closeImb = (ImageButton) activity.findViewById(R.id.ads_product_close);

                        // On phones the close button is made invisible but still takes its space,
                        // and the scroller holder is stretched to fill its parent, so the ad is
                        // closed with back or up. On tablets the container background is removed,
                        // and the close button sends close tracking and then finishes.
                        if (!AppUtils.isTablet()) {
                            if (closeImb != null) {
                                closeImb.setVisibility(View.INVISIBLE);
                            }
                            if (scrollerHolder != null) {
                                LinearLayout.LayoutParams layoutParams =
                                        (LinearLayout.LayoutParams) scrollerHolder.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                scrollerHolder.setLayoutParams(layoutParams);
                            }
                        } else {
                            if (activity.adContainer != null) {
                                activity.adContainer.setBackgroundResource(0);
                            }
                            if (closeImb != null) {
                                closeImb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        activity.onCloseAd();
                                        activity.finish();
                                    }
                                });
                            }
                        }

                        if (activity.productScroller != null) {
                            activity.productScroller.setVisibility(View.VISIBLE);
                        }

                        if (activity.loadingViewHolder != null) {
                            activity.loadingViewHolder.setVisibility(View.GONE);
                        }
                    } else {
                        float adContainerMargin = activity.getResources()
                                .getDimension(R.dimen.ads_main_container_margin);

                        int margin = 0;
                        // The margin (in pixels) is used only when the dimension is positive;
                        // otherwise it stays 0.
                        if ((int) adContainerMargin > 0) {
                            margin = (int) adContainerMargin;
                        }

                        // The margin is subtracted from the screen width, and the height is 0.523
                        // of the result. For example, a 32 px margin on a 1080 px wide display
                        // gives adWidth 1048 and adHeight (int) (1048 * 0.523) = 548.
                        int adWidth = activity.getResources().getDisplayMetrics().widthPixels - margin;
                        // the ad height follows a fixed aspect ratio
                        int adHeight = (int) (adWidth * 0.523);
                        // The outcome of this load comes back through adListener's onAdLoaded or
                        // onAdFailed.
                        activity.nativeAd = AdLoader.create(activity.adUid, adWidth, adHeight,
                                activity.adListener);

                        Location location = PeldarexApplication.getLocationService().getCurrentLocation();
                        String keywords = AdKeywords.getKeywords();
                        Logger.d("ads keywords " + keywords);

                        Logger.d("ads location " + location);
                        Logger.d("ads uid " + activity.adUid);
                        activity.nativeAd.load(activity, keywords, location);
                    }
                }
            });

            // Returning here skips the finish() below, which is reached only when no ad uid was
            // given.
            return;
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume with an ad object sends fsad_impressed with the current counter. The title
        // is empty when there is no native ad or it has no tracking title.
        if (this.nativeAd != null) {
            addInternalAdId(this.nativeAd.getNativeAd(),
                    ShubiEvent.create("fsad_impressed")
                            .put("content", this.nativeAd.source)
                            .put("counter", Integer.valueOf(this.impressionCounter))
                            .put("format", "full")
                            .put("title", (this.nativeAd.getNativeAd() != null
                                    && !TextUtils.isEmpty(this.nativeAd.getNativeAd().getAdTitleForTracking()))
                                    ? this.nativeAd.getNativeAd().getAdTitleForTracking() : "")
                            .put("ads_kw", AdKeywords.getTrackingKeywords())).send();
        }
    }

    /**
     * Copies the internal_ad_id extra that onAdLoaded stamped on the ad into the event. It puts an
     * empty string instead when the ad is null, is neither a video nor a static native ad, or has
     * no such extra. The same event is returned, so a caller can chain send().
     */
    private static ShubiEvent addInternalAdId(final BaseNativeAd ad, final ShubiEvent event) {
        if (ad instanceof VideoNativeAd) {
            VideoNativeAd videoNativeAd = (VideoNativeAd) ad;
            if (videoNativeAd.getExtra(AdExtras.INTERNAL_AD_ID_KEY) != null) {
                event.put("internal_ad_id", videoNativeAd.getExtra(AdExtras.INTERNAL_AD_ID_KEY));
            } else {
                event.put("internal_ad_id", "");
            }
        } else if (ad instanceof StaticNativeAd) {
            StaticNativeAd staticNativeAd = (StaticNativeAd) ad;
            if (staticNativeAd.getExtra(AdExtras.INTERNAL_AD_ID_KEY) != null) {
                event.put("internal_ad_id", staticNativeAd.getExtra(AdExtras.INTERNAL_AD_ID_KEY));
            } else {
                event.put("internal_ad_id", "");
            }
        } else {
            event.put("internal_ad_id", "");
        }
        return event;
    }

    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up button works exactly like back, so it also goes through onCloseAd.
        // Every item is reported as handled, including unknown ones.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Close tracking is sent before the activity starts finishing.
        onCloseAd();
        super.onBackPressed();
    }

    final void onCloseAd() {
        // The cached ad is removed unless the keepFullscreenAdCache flag says to keep it for
        // reuse.
        if (!AdKeywords.keepFullscreenAdCache) {
            AdCache.remove("fullscreen_aotd");
        }

        // Marks the ad object as closed, then builds and sends the close event with the same
        // content, title, counter and keyword fields as the impression event.
        this.nativeAd.closed = true;
        ShubiEvent event = ShubiEvent.create("fsad_button_clicked")
                .put("button", "close").put("action", "back")
                .put("content", this.nativeAd != null ? this.nativeAd.source : "")
                .put("format", "full")
                .put("title", (this.nativeAd.getNativeAd() != null
                        && !TextUtils.isEmpty(this.nativeAd.getNativeAd().getAdTitleForTracking()))
                        ? this.nativeAd.getNativeAd().getAdTitleForTracking() : "")
                .put("counter", Integer.valueOf(this.impressionCounter))
                .put("ads_kw", AdKeywords.getTrackingKeywords());
        ShpFullScreenAdActivity.addInternalAdId(this.nativeAd.getNativeAd(), event);
        event.send();
    }

    public final void onActivityHook() {
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return null;
    }

    public final ActivityHost getActivityView() {
        return null;
    }

    /**
     * Receives ShpAd callbacks for the activity. Callbacks that need the activity read the weak
     * reference first and skip that work once the reference has been cleared.
     */
    final static class AdListener implements ShpAd.Callback {

        private WeakReference<ShpFullScreenAdActivity> activityRef;

        AdListener(ShpFullScreenAdActivity activity) {
            this.activityRef = new WeakReference<ShpFullScreenAdActivity>(activity);
        }

        @Override
        public final void onAdLoaded(ShpAd shpAd) {
            // The internal id is stamped on the native ad before anything else, so later events
            // for this ad (impression, close, failure) carry the same internal_ad_id.
            BaseNativeAd ad = shpAd.getNativeAd();
            if (ad instanceof StaticNativeAd) {
                ((StaticNativeAd) ad).addExtra(AdExtras.INTERNAL_AD_ID_KEY, AdExtras.newInternalAdId());
            } else if (ad instanceof VideoNativeAd) {
                ((VideoNativeAd) ad).addExtra(AdExtras.INTERNAL_AD_ID_KEY, AdExtras.newInternalAdId());
            }

            final ShpFullScreenAdActivity activity = this.activityRef.get();
            if (activity != null) {
                // The counter goes up once per successful load. For example, a second load in the
                // same screen reports 2.
                activity.impressionCounter++;
                ShubiEvent.create("fsad_loaded")
                        .put("content", shpAd.source).put("counter", Integer.valueOf(activity.impressionCounter)).send();

                // The view steps repeat the cached-ad display in onCreate: replace the holder's
                // content, adjust the layout for phone or tablet, then show the scroller and hide
                // the loading view.
                if (activity.fullscreenAdHolder != null) {
                    if (activity.fullscreenAdHolder.getChildCount() > 0) {
                        activity.fullscreenAdHolder.removeAllViews();
                    }
                    activity.fullscreenAdHolder.addView(shpAd.createView(activity, activity.fullscreenAdHolder));
                }

                activity.productScroller = (ScrollView) activity.findViewById(R.id.ads_product_scroller);
                LinearLayout scrollerHolder = (LinearLayout) activity.findViewById(R.id.ads_product_scroller_holder);

                if (activity.productScroller != null) {
                    activity.productScroller.setVisibility(View.GONE);
                }

                ImageButton closeImb = (ImageButton) activity.findViewById(R.id.ads_product_close);

                if (!AppUtils.isTablet()) {
                    if (closeImb != null) {
                        closeImb.setVisibility(View.INVISIBLE);
                    }
                    if (scrollerHolder != null) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) scrollerHolder.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        scrollerHolder.setLayoutParams(layoutParams);
                    }
                } else {
                    if (activity.adContainer != null) {
                        activity.adContainer.setBackgroundResource(0);
                    }

                    if (closeImb != null) {
                        closeImb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                activity.onCloseAd();
                                activity.finish();
                            }
                        });
                    }
                }

                if (activity.productScroller != null) {
                    activity.productScroller.setVisibility(View.VISIBLE);
                }

                if (activity.loadingViewHolder != null) {
                    activity.loadingViewHolder.setVisibility(View.GONE);
                }

                // The impression is sent only after the ad view is in place. The ad is then cached
                // under fullscreen_aotd, the key that onCreate reads and that onCloseAd and
                // onAdFailed remove. The expiry date is set one hour (3600000 ms) ahead, and the
                // same duration is passed as the next argument.
                addInternalAdId(ad,
                        ShubiEvent.create("fsad_impressed")
                                .put("content", shpAd.source)
                                .put("counter", Integer.valueOf(activity.impressionCounter))
                                .put("format", "full")
                                .put("title", (ad != null
                                        && !TextUtils.isEmpty(ad.getAdTitleForTracking()))
                                        ? ad.getAdTitleForTracking() : "")
                                .put("ads_kw", AdKeywords.getTrackingKeywords())).send();
                // cache the loaded ad for one hour
                AdCache.put(shpAd, new Date(System.currentTimeMillis() + 3600000L),
                        3600000L, "fullscreen_aotd");
            }
        }

        /**
         * Finishes the screen when the ad asks for it, provided the activity still exists.
         */
        @Override
        public final void onFinishRequested() {
            ShpFullScreenAdActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onAdFailed(ShpAd shpAd) {
            // On failure the screen closes, as it has no ad to show; no new load starts, so a
            // load that keeps failing (no network) does not loop.
            ShpFullScreenAdActivity activity = this.activityRef.get();
            if (activity != null) {
                Location location = PeldarexApplication.getLocationService().getCurrentLocation();
                String keywords = AdKeywords.getKeywords();
                Logger.d("ads keywords " + keywords);

                Logger.d("ads location " + location);
                Logger.d("ads uid " + activity.adUid);
                activity.finish();

                // A failed "backfill_peldarex" ad is reported as back/back; any other source is
                // reported as cta/appstore.
                if (!"backfill_peldarex".equals(shpAd.source)) {
                    // The internal id and title come from activity.nativeAd, the object set when
                    // the load began, while the content value comes from the failing shpAd.
                    addInternalAdId(activity.nativeAd.getNativeAd(),
                            ShubiEvent.create("fsad_button_clicked")
                                    .put("button", "cta").put("action", "appstore")
                                    .put("counter", Integer.valueOf(activity.impressionCounter))
                                    .put("content", shpAd.source).put("format", "full")
                                    .put("title", (activity.nativeAd.getNativeAd() != null &&
                                            !TextUtils.isEmpty(activity.nativeAd.getNativeAd().getAdTitleForTracking()))
                                            ? activity.nativeAd.getNativeAd().getAdTitleForTracking() : "")
                                    .put("ads_kw", AdKeywords.getTrackingKeywords())).send();
                } else {
                    addInternalAdId(activity.nativeAd.getNativeAd(),
                            ShubiEvent.create("fsad_button_clicked")
                                    .put("button", "back").put("action", "back")
                                    .put("counter", Integer.valueOf(activity.impressionCounter))
                                    .put("content", shpAd.source).put("format", "full")
                                    .put("title", (activity.nativeAd.getNativeAd() != null &&
                                            !TextUtils.isEmpty(activity.nativeAd.getNativeAd().getAdTitleForTracking()))
                                            ? activity.nativeAd.getNativeAd().getAdTitleForTracking() : "")
                                    .put("ads_kw", AdKeywords.getTrackingKeywords())).send();
                }
            }

            // This runs whether or not the activity still exists, so any ad cached under
            // fullscreen_aotd is removed after a failure.
            AdCache.remove("fullscreen_aotd");
        }

        @Override
        public final void onMopubImpression(final ShpAd ad) {
            // Reports the MoPub impression callback as its own event, separate from
            // fsad_impressed. It carries the counter from the most recent successful load and the
            // same internal id handling.
            ShpFullScreenAdActivity activity = activityRef.get();
            if (activity != null) {
                ShubiEvent event = ShubiEvent.create("fsad_impressed_mopub")
                        .put("content", ad.source)
                        .put("counter", Integer.valueOf(activity.impressionCounter))
                        .put("format", "full")
                        .put("title",
                                (ad.getNativeAd().getAdTitleForTracking() != null
                                        && !TextUtils.isEmpty(ad.getNativeAd().getAdTitleForTracking()))
                                        ? ad.getNativeAd().getAdTitleForTracking() : "")
                        .put("ads_kw", AdKeywords.getTrackingKeywords());
                addInternalAdId(ad.getNativeAd(), event);
                event.send();
            }
        }
    }
}
