/*
 * Keeps the image pager's dot indicator in step with the pager and, on each selected page, tracks
 * the view, refreshes the page counter and may insert a cached photo ad. An ad is requested only
 * when the viewer is not the seller, the item has at least two media URLs, the adapter has no
 * "PHOTO ADD" entry, the media config allows it and isAdReady is still false.
 */
package app.item.description

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ads.NativeAdData
import app.nav.routes.ParamRoute as ImagePageEvent
import app.payment.dropin.ScreenTracker as ImageTracking
import com.peldarex.android.core.common.entity.CacheAdType
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment

class ImagePageChangeListener(val fragment: ShpItemImageFragment): ViewPager.OnPageChangeListener {
    /**
     * Selects the dot on every scroll callback, using the position reported by the pager while
     * scrolling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.imageViewPagerInstaDotsHolder.select(position)
    }

    override fun onPageSelected(position: Int) {
        with(fragment) {
            imageViewPagerInstaDotsHolder.select(position)
            // Tracking uses a 1-based page number, so position 0 is tracked as page 1.
            val page = position + 1
            try {
                ImageTracking.track(this, ImagePageEvent(page, 3))
            } catch (ignored: Exception) {
                // A tracking failure is only logged and does not stop the rest of the selection
                // handling.
                ShpItemImageFragment.logTag.logProductType()
            }
            updateCurrentPage()
            val userNotTheCurrentSeller = !item.userSeller.isSameUser(
                    fragment.user)
            if (userNotTheCurrentSeller && item.mediaUrlCount >= 2) {
                val oneOfTheTitlesIsPhotoAdd = imageViewPagerAdapter.urls.contains(
                        "PHOTO ADD")
                if (!oneOfTheTitlesIsPhotoAdd &&
                        mediaConfig.shouldShowAd(true) && !isAdReady) {
                    // Set before the ad is fetched, so later page selections skip this block.
                    isAdReady = true
                    with(cacheAdsProvider) {
                        // A held placeholder ad is reused; otherwise one is polled from the photo
                        // queue and kept as the placeholder. The queue's listener is then
                        // notified. A native ad goes to onBannerAdResponse, a View goes to
                        // onBannerAdLoaded, and anything else, including null, is dropped.
                        var ad = placeholder
                        val queueToUse = photoQueue
                        if (ad == null) {
                            ad = queueToUse.poll()
                            placeholder = ad
                        }
                        notifyListener(queueToUse, CacheAdType.PHOTO)
                        if (ad is NativeAdData) {
                            onBannerAdResponse(ad)
                        } else if (ad is View) {
                            onBannerAdLoaded(ad)
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
