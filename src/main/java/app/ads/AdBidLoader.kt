/*
 * Builds ad request targeting by merging live bids with stored keywords. loadTargeting optionally
 * calls fetchBids, which waits first on a CriteoBannerUnits bid and then on a DTBAdRequest, each
 * bridged into a coroutine and giving an empty list when the ad unit has no matching unit or
 * sizes. appendExtraBids puts the stored keyword params ahead of those bids, and the caller's
 * extra pairs go last. The result is folded into a key-to-values map and returned in
 * AdConfiguratorData together with the neighboring URLs.
 */
package app.ads

import com.amazon.device.ads.DTBAdRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import app.resources10.AdEligibility
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Class tasked with loading bids for banner ad targeting
 */
class AdBidLoader(private val adManager: AdEligibility) {

    /**
     * Appends passed additional bids to the stored keywords
     */
    suspend fun appendExtraBids(additionalBids: List<Pair<String, String>>): List<Pair<String, String>> {
        val stored = adManager.adKeywordsRepository.getParams()
        val list = mutableListOf<Pair<String, String>>()
        list.addAll(stored)
        list.addAll(additionalBids)
        return list
    }

    /**
     * Loads updated targeting from external sources and appends it to previously stored targeting data
     */
    suspend fun loadTargeting(adUnit: String, additionalKeywordTargeting: List<Pair<String, String>> = listOf(),
                              neighboringUrls : List<String> = listOf(), fetchAdditional: Boolean = true): AdConfiguratorData {
        val externalSources = if (fetchAdditional) {
            fetchBids(adUnit)
        } else {
            listOf()
        }

        // The order is stored params, then fetched bids, then additionalKeywordTargeting, and it
        // sets the order of values under a shared key.
        val finalSources = appendExtraBids(externalSources).toMutableList()
        finalSources.addAll(additionalKeywordTargeting)

        // Assemble keyword targeting
        var keywordTargeting: Map<String, List<String>> = mapOf()

        // Example: [("hb","1"),("hb","1"),("hb","2"),(" ","x")] becomes {hb=[1, 2]}, because the
        // blank key is dropped and the repeated value is kept once. Keys go into a HashMap, so
        // their order is not kept, and an empty source list gives an empty map.
        if (finalSources.isNotEmpty()) {
            val targeting: MutableMap<String, MutableList<String>> = HashMap()

            // Proceed to iterate on the finalSources dataStructure and assemble the keyword targeting variable
            for ((key, value) in finalSources) {
                // Don't add bids or targeting data with a blank key or value
                if (key.isBlank() || value.isBlank()) {
                    continue
                }

                if (targeting.containsKey(key)) {
                    val values = targeting[key]
                    if (values != null && !values.contains(value)) {
                        targeting[key]?.add(value)
                    }
                } else {
                    targeting[key] = mutableListOf(value)
                }
            }

            keywordTargeting = targeting
        }

        return AdConfiguratorData(keywordTargeting, neighboringUrls)
    }

    suspend fun fetchBids(adUnit: String): List<Pair<String, String>> {
        val currentSession = adManager.sessionRepository
        val storage = adManager.storageSettings
        val ampBids = suspendCoroutine<List<Pair<String, String>>> { quitChannel ->

            val unit = CriteoBannerUnits.forAdUnit(adUnit)
            if (unit != null) {
                // A continuation from suspendCoroutine may be resumed only once, so loadBid's
                // callback must fire exactly once. If it never fires, this call stays suspended,
                // and a second resume throws.
                currentSession.criteo.get().loadBid(unit) { bid ->
                    quitChannel.resume(currentSession.keywordsFor(bid))
                }
            } else {
                quitChannel.resume(listOf())
            }
        }

        // This block starts only after the first lookup has resumed, so the two bid requests run
        // one after the other. AdResponseCallback resumes with an empty list on failure, so a
        // failed request adds no pairs and raises no exception.
        val rubiconBids = suspendCancellableCoroutine<List<Pair<String, String>>> { quitChannel ->
            if (DtbAdSizes.forAdUnit(adUnit) != null) {
                val adRequestForeign = DTBAdRequest()
                adRequestForeign.setSizes(DtbAdSizes.forAdUnit(adUnit))
                adRequestForeign.loadAd(AdResponseCallback(quitChannel, storage))
            } else {
                quitChannel.resume(listOf())
            }
        }

        val responses = ampBids.toMutableList()
        responses.addAll(rubiconBids)
        return responses
    }
}
