package app.ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Amazon ad callback that resumes [paData] with the returned custom targeting parameters as key/value pairs
 */
class AdResponseCallback(val paData: CancellableContinuation<List<Pair<String,String>>>, mJson : DtbAdSizes) : DTBAdCallback {
    /**
     * A failed request yields an empty list so the loader still resumes and continues with its
     * other sources.
     */
    override fun onFailure(adError: AdError) {
        paData.resume(listOf())
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        val adsData = dtbAdResponse.defaultDisplayAdsRequestCustomParams
        val defaultSourceList = mutableListOf<Pair<String,String>>()

        // Transform adsData into a list of pairs
        adsData.forEach { (bidKey, bidValues) ->
            run {
                bidValues.forEach {
                    defaultSourceList.add(Pair(bidKey, it))
                }
            }
        }
        paData.resume(defaultSourceList)
    }
}
