/*
 * Routes each ad delivered to a listener into the AdPrefetchCache queue picked by its id, then
 * lets the cache decide whether that ad type needs a refresh. Native ad responses and loaded
 * banner views follow the same id-to-queue mapping, while closed and clicked events do nothing.
 */
package app.ads

import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.peldarex.android.core.common.entity.CacheAdType

/**
 * Class that handles listening to prefetched ads loaded from [AdPrefetchCache]
 */
class CacheListener(private val bannerAdNowService: AdPrefetchCache, private val id: Int) : BannerAdListener {
    /**
     * Any id other than HOME_ID, CATEGORY_ID or PHOTO_ID, including MY_PELDAREX_ID, goes to the
     * myPeldarex queue.
     */
    override fun onBannerAdResponse(ad: NativeAdData) {
        // The ad is added before notifyListener runs, so the cache sees the size after the new
        // entry, and the queue passed in always holds at least one ad at that point.
        when (id) {
            AdPrefetchCache.HOME_ID -> {
                bannerAdNowService.bannerQueue.add(ad)
                bannerAdNowService.notifyListener(bannerAdNowService.bannerQueue, CacheAdType.BANNER)
            }
            AdPrefetchCache.CATEGORY_ID -> {
                bannerAdNowService.dfpMixedQueue.add(ad)
                bannerAdNowService.notifyListener(bannerAdNowService.dfpMixedQueue, CacheAdType.DFP_MIXED)
            }
            AdPrefetchCache.PHOTO_ID -> {
                bannerAdNowService.photoQueue.add(ad)
                bannerAdNowService.notifyListener(bannerAdNowService.photoQueue, CacheAdType.PHOTO)
            }
            else -> {
                bannerAdNowService.myPeldarexQueue.add(ad)
                bannerAdNowService.notifyListener(bannerAdNowService.myPeldarexQueue, CacheAdType.MY_PELDAREX)
            }
        }
    }


    override fun onBannerAdClosed() {

    }

    /**
     * The cast throws ClassCastException when the loaded view is not an AdManagerAdView, and that
     * happens before anything is queued or any refresh is checked.
     */
    override fun onBannerAdLoaded(view: View) {
        when (id) {
            AdPrefetchCache.HOME_ID -> {
                bannerAdNowService.bannerQueue.add(view as AdManagerAdView)
                bannerAdNowService.notifyListener(bannerAdNowService.bannerQueue, CacheAdType.BANNER)
            }
            AdPrefetchCache.CATEGORY_ID -> {
                bannerAdNowService.dfpMixedQueue.add(view as AdManagerAdView)
                bannerAdNowService.notifyListener(bannerAdNowService.dfpMixedQueue, CacheAdType.DFP_MIXED)
            }
            AdPrefetchCache.PHOTO_ID -> {
                bannerAdNowService.photoQueue.add(view as AdManagerAdView)
                bannerAdNowService.notifyListener(bannerAdNowService.photoQueue, CacheAdType.PHOTO)
            }
            else -> {
                bannerAdNowService.myPeldarexQueue.add(view as AdManagerAdView)
                bannerAdNowService.notifyListener(bannerAdNowService.myPeldarexQueue, CacheAdType.MY_PELDAREX)
            }
        }
    }


    override fun onBannerAdClicked() {

    }
}
