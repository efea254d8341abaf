/*
 * Both modes pass each product to productMapper.mapProduct, wrapped with a product type. Group
 * mode fills placeholders in the title and subtitle. Status mode turns credit counts into strings
 * and epoch-second expiries into DateTime values.
 */
package app.mapper2

import app.compat.orFalse
import app.compat.unboxInt
import app.compat.unboxLong
import app.mapper.RemoteMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.common.entity.iap.ProductType
import com.peldarex.android.core.network.entity.iap.RemoteIAPStatus
import com.peldarex.android.core.network.entity.iap.RemoteProductContainer
import com.peldarex.android.core.network.entity.iap.RemoteProductGroupContainer

import java.util.HashMap

import org.joda.time.DateTime

/**
 * Maps a [RemoteProductGroupContainer] to an [IAPProductGroup] when [kind] is 0,
 * otherwise a [RemoteIAPStatus] to an [IAPStatus].
 */
class IapMapper(
    val productMapper: RemoteMapper,
    val kind: Int
) : Mapper<Any, Any> {
    override fun map(objectToMap: Any): Any {
        return when (kind) {
            0 -> {
                objectToMap as RemoteProductGroupContainer
                val remoteGroup = objectToMap.remoteProductGroup
                val id = remoteGroup.id
                val dict = remoteGroup.dict
                // A missing dict leaves every text field null. Placeholders are replaced only in
                // the title and subtitle.
                val title = replacePlaceholders(dict?.title, dict?.replacements)
                val subtitle = replacePlaceholders(dict?.subtitle, dict?.replacements)
                val description = dict?.description
                val headline = dict?.headline
                val body = dict?.body
                val footer = dict?.footer
                val groupType = remoteGroup.type ?: ""
                val visible = remoteGroup.visible.orFalse()
                val iconId = remoteGroup.iconId
                val assetId = remoteGroup.assetId ?: ""
                val products = remoteGroup.products ?: emptyList()

                // Null product entries are dropped, and every product is tagged with the
                // container's productType before mapping. The headline feeds productsTitle and the
                // body feeds productsDescription.
                IAPProductGroup(
                    id = id,
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    iconId = iconId,
                    productsTitle = headline,
                    footer = footer,
                    productsDescription = body,
                    products = (products.filterNotNull()).map { remoteProduct ->
                        productMapper.mapProduct(
                            RemoteProductContainer(
                                remoteProduct,
                                objectToMap.productType
                            )
                        )
                    },
                    type = groupType, assetId = assetId, isVisible = visible
                )
            }
            else -> {
                objectToMap as RemoteIAPStatus
                // Counts become strings under the same keys, e.g. {"gold": 5} becomes {"gold":
                // "5"}.
                val credits = objectToMap.credits ?: emptyMap<String, Int>()
                val creditCountU = HashMap<String, String>()
                for (key in credits.keys) {
                    creditCountU[key] = credits[key].unboxInt().toString()
                }

                val expiresIn = objectToMap.expiresIn ?: emptyMap()
                val subscription = objectToMap.subscription
                val expiresInU = HashMap<String, DateTime>()
                for (key in (expiresIn.keys)) {
                    // Expiry values are in seconds, and multiplying by 1000 gives the milliseconds
                    // DateTime takes, e.g. 60 becomes 60000 ms.
                    expiresInU[key] = DateTime(expiresIn[key].unboxLong() * 1000)
                }
                // This runs after the loop, so the subscription's expiry overwrites any expiresIn
                // entry with the same id. A subscription without an id is stored under the empty
                // key.
                if (subscription != null) {
                    expiresInU[subscription.id ?: ""] = DateTime(subscription.expiresAt.unboxLong() * 1000)
                }
                // The active subscription is mapped as a SUBSCRIPTION product. Without one,
                // activeSubscription is null.
                val subs =
                    if (subscription != null) productMapper.mapProduct(
                        RemoteProductContainer(
                            subscription,
                            ProductType.SUBSCRIPTION
                        )
                    ) else null

                // packageName is a fixed constant, not read from the payload.
                IAPStatus(
                    credits = creditCountU,
                    expiresAt = expiresInU,
                    activeSubscription = subs,
                    packageName = "com.peldarex.android"
                )
            }
        }

    }


    companion object {
        fun replacePlaceholders(
            text: String?,
            replacements: Map<String, String>?
        ): String? {
            // Each key is wrapped in braces and replaced case-sensitively, in map iteration order.
            // For example, "Get {n} coins" with n to "5" gives "Get 5 coins". Null text stays
            // null, and null replacements return the text unchanged.
            var result = text
            replacements?.forEach {
                result = result?.replace("{" + it.key + "}", it.value, false)
            }
            return result
        }
    }
}
