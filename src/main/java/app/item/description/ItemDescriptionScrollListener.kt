package app.item.description

import android.view.View
import com.peldarex.android.core.common.entity.CacheAdType
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import app.ads.NativeAdData
import app.accounts.BannerAdListener

class ItemDescriptionScrollListener(private val fragment: ItemDescriptionFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only downward scrolls trigger this. This listener never clears pendingFlag, so later
        // scrolls are skipped while it stays true.
        if (scrollY > oldScrollY && !fragment.pendingFlag && fragment.adManager.shouldShowAd(true)) {
            fragment.pendingFlag = true

            // Take the next cached ad and refill the cache
            val provider = fragment.cacheAdsProvider
            val queue = provider.dfpMixedQueue
            // poll returns null on an empty queue. Then neither branch runs, yet the flag is still
            // set.
            val ad = queue.poll()
            // The refill runs after every poll, even an empty one.
            provider.notifyListener(queue, CacheAdType.DFP_MIXED)
            // The ad is handed to a banner listener for this fragment, as onStart does for banners.
            val globalLayoutListener = BannerAdListener(fragment.requireContext(), fragment)
            when (ad) {
                is NativeAdData -> globalLayoutListener.onBannerAdResponse(ad)
                is View -> globalLayoutListener.onBannerAdLoaded(ad)
            }
        }
    }
}
