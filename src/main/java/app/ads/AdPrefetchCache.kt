/*
 * Keeps four FIFO queues of prefetched ads, which CacheListener instances fill with either native
 * ad data or AdManagerAdView objects. After each add, the listener calls notifyListener, which may
 * ask the BannerAdLoader set for that ad type to refresh, passing adUnitId and criteoDataList. The
 * init block creates one CacheListener per id and ties each one back to this cache.
 */
package app.ads

import android.content.Context
import app.resources10.ServiceFactory
import app.sync.TrackingId
import com.peldarex.android.core.common.entity.CacheAdType
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayDeque
import java.util.Queue
import ads2.AdSizeLoader as AdSizeUtils
import kotlin.math.abs

/**
 * Holds prefetched ads in one queue per [CacheAdType] and asks the matching loader
 * to refresh its ad when a queue runs empty
 */
class AdPrefetchCache(private val context: Context, private val coroutineScope: CoroutineScope, private val trackingId: TrackingId,
                      private val adRequestConfiguratorProvider: ServiceFactory, adSizeUtils: AdSizeUtils?) {
    /**
     * Elements are typed Any because the same queue receives both NativeAdData and AdManagerAdView
     * values.
     */
    val bannerQueue: ArrayDeque<Any> = ArrayDeque()
    val dfpMixedQueue: ArrayDeque<Any> = ArrayDeque()
    val photoQueue: ArrayDeque<Any> = ArrayDeque()
    val myPeldarexQueue: ArrayDeque<Any> = ArrayDeque()
    private var criteoDataList: List<Pair<String, String>> = listOf()

    var bannerListener: BannerAdLoader? = null
    var dfpMixedListener: BannerAdLoader? = null
    var photoListener: BannerAdLoader? = null
    var myPeldarexListener: BannerAdLoader? = null
    var data: Any? = null
    /**
     * The photo ad taken from photoQueue for the photo pages, kept until the page view is gone.
     */
    var placeholder: Any? = null
    var adUnitId: String = ""

    private val bannerListenerImpl: CacheListener
    private val dfpMixedListenerImpl: CacheListener
    private val photoListenerImpl: CacheListener
    private val myShpockerListenerImpl: CacheListener

    fun notifyListener(queue: Queue<*>, adType: CacheAdType) {
        // queueDiff is 1 when the passed queue holds 0 or 2 entries (abs(0-1) and abs(2-1)) and 0
        // when it holds 1. A refresh also needs the queue named by adType to be empty. For
        // example, passing an empty bannerQueue with BANNER calls bannerListener.refreshAd, while
        // a bannerQueue of 2 passes the first check and fails the second.
        val queueDiff = abs(queue.size - 1)
        when (adType) {
            CacheAdType.BANNER -> {
                if (queueDiff == 1 && bannerQueue.size < 1) {
                    bannerListener?.refreshAd(adUnitId, criteoDataList)
                }
            }

            CacheAdType.DFP_MIXED -> {
                if (queueDiff == 1 && dfpMixedQueue.size < 1) {
                    dfpMixedListener?.refreshAd(adUnitId, criteoDataList)
                }
            }

            CacheAdType.PHOTO -> {
                if (queueDiff == 1 && photoQueue.size < 1) {
                    photoListener?.refreshAd(adUnitId, criteoDataList)
                }
            }

            CacheAdType.MY_PELDAREX -> {
                if (queueDiff == 1 && myPeldarexQueue.size < 1) {
                    myPeldarexListener?.refreshAd(adUnitId, criteoDataList)
                }
            }
        }
    }

    companion object {
        /**
         * These ids pick the queue in CacheListener; any unknown id is treated like MY_PELDAREX_ID.
         */
        const val HOME_ID = 0
        const val CATEGORY_ID = 1
        const val PHOTO_ID = 2
        const val MY_PELDAREX_ID = 3
    }

    /**
     * The queue a CacheListener fills follows its id, not the field name. bannerListenerImpl feeds
     * bannerQueue, dfpMixedListenerImpl (PHOTO_ID) feeds photoQueue, photoListenerImpl
     * (CATEGORY_ID) feeds dfpMixedQueue, and myShpockerListenerImpl feeds myPeldarexQueue.
     */
    init {
        bannerListenerImpl = CacheListener(this, HOME_ID)
        dfpMixedListenerImpl = CacheListener(this, PHOTO_ID)
        photoListenerImpl = CacheListener(this, CATEGORY_ID)
        myShpockerListenerImpl = CacheListener(this, MY_PELDAREX_ID)
    }
}
