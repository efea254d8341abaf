// The ad-server's slot size configuration (see dfp.DfpAdLoader): every slot asks for
// the standard banner size; nothing is fetched.
package adsizes

import com.google.android.gms.ads.AdSize

class AdSizesProvider {
    fun getAdSizes(slot: String, screenSize: Int): List<AdSize> = listOf(AdSize.BANNER)
}
