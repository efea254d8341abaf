package ads

import app.ads.DfpBannerAdLoader
import holder.ApplicationHolder

/**
 * One banner slot waiting for its header bid: the loader that requests it, where the bid provider
 * comes from, and the slot's ad unit, page URL, comma-separated keywords and position in the list.
 * CallbackAdapter's bid response loads the banner from these.
 */
class BannerAdLoaderHolder(
    val adLoader: DfpBannerAdLoader,
    val criteoProvider: ApplicationHolder,
    val adUnit: String,
    val contentUrl: String,
    val keywords: String?,
    val position: Int,
)
