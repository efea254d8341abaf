/*
 * Reacts to page changes in the photo gallery pager, inserting a cached ad once and keeping the
 * dot indicator in step with the position. If page 2 is already an ad view, it only updates the
 * page state. Otherwise, if the launch intent allows photo ads and no event was logged yet, it
 * takes an ad from the provider's placeholder or its photo queue and hands it to the activity.
 * Because the ad sits at page 2, positions from 2 upward then shift by one. updatePageState stores
 * the position, moves the dots and may report a screen view.
 */
package app.item.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ads.NativeAdData
import app.compat.ViewUtils2
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.peldarex.android.core.common.entity.CacheAdType
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity

class PhotoPageChangeListener(private val activity: ItemPhotoGalleryActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
        // Index 2 is the ad slot; with fewer than three pages there is no view to check.
        val view = if (2 > activity.pageViews.size - 1) {
            null
        } else {
            activity.pageViews[2]
        }
        if (view is AdManagerAdView) {
            updatePageState(position)
        } else {
            // load ad if required
            val bundle = activity.intent.extras
            // A missing extras bundle or missing key counts as allowed, because the default is
            // true.
            if (ViewUtils2.isTrue(bundle?.getBoolean("should_load_photo_ads", true)) &&
                !activity.eventLogged
            ) {
                // Set before loading, so later page changes skip the ad path.
                activity.eventLogged = true
                val cacheAdsProvider = activity.tracker
                var adData = cacheAdsProvider.placeholder
                val adQueue =
                    cacheAdsProvider.photoQueue
                // The placeholder is reused when present. Otherwise the next queued ad is polled
                // (null if the queue is empty) and stored as the new placeholder.
                if (adData == null) {
                    adData = adQueue.poll()
                    cacheAdsProvider.placeholder =
                        adData
                }
                // The provider's listener is notified about the photo queue even when nothing was
                // polled.
                cacheAdsProvider.notifyListener(adQueue, CacheAdType.PHOTO)
                var pos = position
                if (adData is NativeAdData) {
                    activity.onBannerAdResponse(adData)
                    // always add +1 because we inject ad at pos 2
                    if (pos >= 2) {
                        // Selecting page 3 after the ad is inserted at 2 moves the pager to 4,
                        // where that photo now sits.
                        pos = pos + 1
                        activity.binding.mediaGalleryViewPager.setCurrentItem(pos)
                    }
                    updatePageState(pos)
                } else if (adData is View) {
                    activity.onBannerAdLoaded(adData)
                    if (pos >= 2) {
                        pos = pos + 1
                        activity.binding.mediaGalleryViewPager.setCurrentItem(pos)
                    }
                    updatePageState(pos)
                } else {
                    // Without a usable ad, the position is left unchanged.
                    updatePageState(pos)
                }
            } else {
                updatePageState(position)
            }
        }
    }

    fun updatePageState(position: Int) {
        activity.currentPagerPosition = position
        // When moving forward, the dot index follows the position but is capped at the last dot;
        // for example, position 7 with 5 dots selects dot 4.
        if (position > activity.dotIndex) {
            if (position > 1) {
                // set previous dot as inactive
                if (activity.binding.instaDotView.activePosition == 0) {
                    activity.binding.instaDotView.setDotInactive(0)
                    activity.binding.instaDotView.setPreviousPage(position - 1)
                    activity.binding.instaDotView.setDotActive(activity.activeInstaDot)
                }
            }

            // store index
            activity.dotIndex = position

            // p++ scroll ++selection

            // make sure indicator is not out of index
            if (position > activity.binding.instaDotView.dotCount - 1)
                activity.dotIndex = activity.binding.instaDotView.dotCount - 1

            // select active dot
            activity.binding.instaDotView.selectDot(activity.dotIndex)
        } else if (position < activity.dotIndex) {
            // store position
            activity.dotIndex = position
            // p-- scroll --selection
            if (activity.dotIndex < 0)
                activity.dotIndex = 0
            activity.binding.instaDotView.selectDot(activity.dotIndex)

            // select active dot
            activity.binding.instaDotView.selectDot(position)
        }
        // While this flag is set, every page state update reports a screen view.
        if (activity.trackSharedImageViewed) {
            ScreenTracker.track(
                activity,
                ScreenRoute(18)
            )
        }
    }
}
