/*
 * Refreshes the fragment's ad with the current keyword parameters when a loader is set, and drops
 * any thrown error.
 */
package app.watchlist3

import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment

suspend fun loadAds(args: WatchlistFragment) {
    try {
        val adKeywords = args.adManager.adKeywordsRepository.getParams()
        if (args.adLoader != null) {
            args.adLoader!!.refreshAd("https://www.app.example", adKeywords)
        }
    } catch (ignore: Throwable) {
    }

}
