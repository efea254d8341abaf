/*
 * Collects loaded banner views and native ad data in a queue and asks its BannerAdLoader for more
 * ads. requestAds turns the comma-separated keywords into pairs and adds a "pos" pair holding the
 * current position. It then passes them, with keywordText as the content URL, to refreshAd. Each
 * load callback queues its result, advances position and may request again. A click only clears
 * the discover fragment's adsLoading flag.
 */
package app.ads

import android.view.View
import app.error.ErrorUtils
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import java.util.ArrayDeque
import kotlin.math.abs

class AdRequestCollector : BannerAdListener {

    var position: Int = 0
    var keywords: String? = null

    var keywordText: String
    val adViewQueue: ArrayDeque<Any>
    var bannerLoader: BannerAdLoader? = null
    var discoverFragment: ShpDiscoverFragment? = null
    val collectedAds: ArrayList<Any>

    init {
        position = 0
        keywordText = ""
        collectedAds = ArrayList()
        adViewQueue = ArrayDeque()
    }

    fun requestAds() {
        // With exactly one queued ad no further request is sent.
        if (adViewQueue.size == 1) {
            return
        }
        val loader = bannerLoader
        if (loader != null) {
            val keywordText = this.keywordText
            val keywords = keywords ?: ""
            // Trailing empty pieces are dropped, so "a,b," gives ["a","b"] and a null or empty
            // keywords string gives no pieces at all.
            val split = keywords.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val map = ErrorUtils.toPairs(listOf(*split)).toMutableList()
            map.add(Pair("pos", position.toString()))
            loader.refreshAd(keywordText, map)
        }

    }

    fun requestWhenReady() {
        // True only for sizes 0 and 2. The load callbacks call this right after adding, so for
        // them it fires when the queue reaches 2.
        if (abs(adViewQueue.size - 1) == 1) {
            requestAds()
        }
    }

    override fun onBannerAdClicked() {
        val fragment = discoverFragment
        if (fragment != null) {
            fragment.adsLoading = false
        }
    }

    override fun onBannerAdClosed() {
    }

    override fun onBannerAdLoaded(view: View) {
        adViewQueue.add(view)
        position++
        requestWhenReady()
    }

    override fun onBannerAdResponse(nativeAdData: NativeAdData) {
        adViewQueue.add(nativeAdData)
        position++
        requestWhenReady()
    }
}
