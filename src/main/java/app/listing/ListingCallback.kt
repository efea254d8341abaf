/*
 * Turns one untyped argument into a result chosen by variant, so a single class can stand in for
 * many different callbacks. Most variants only cast the argument and return Unit. The rest build
 * or read a value: a shipping price quote from a network response, a seen copy of an inbox item,
 * shipping settings from a stored row, a list conversion, or fields of a bid slot. Any variant
 * outside 0 to 28 falls to the else branch.
 */
package app.listing

import app.repository.schema.RoomShippingSettings
import com.criteo.publisher.Bid
import com.criteo.publisher.model.CdbResponseSlot
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.network.entity.RemotePriceQuoteResponse
import event.ViewEvent
import java.math.BigDecimal
import java.util.Currency
import app.text.StringUtils
import app.collections.CollectionUtils

// One-argument callback; variant picks which of the bundled callbacks runs.
class ListingCallback(@JvmField val variant: Int) : (Any?) -> Any? {

    /**
     * Most variants only cast obj and return Unit. A wrong type throws ClassCastException,
     * and so does null wherever the cast target is non-null.
     */
    override fun invoke(obj: Any?): Any? {
        val done = Unit
        return when (variant) {
            0 -> {
                obj as Boolean
                done
            }
            1 -> {
                obj as CategoryItemDetailsListItemContent
                done
            }
            2 -> {
                obj as CategoryItemDetailsListItemContent
                done
            }
            // Gives true for any non-null DeliveryItem.Option and false for null. Any other type
            // throws.
            3 -> (obj as DeliveryItem.Option?) != null
            4 -> {
                val quoteResponse = obj as RemotePriceQuoteResponse
                val value = quoteResponse.price.value
                val currency = quoteResponse.price.currency
                // A missing amount becomes "0.00" and a missing currency code becomes "EUR".
                // BigDecimal still throws on a non-numeric string, and Currency.getInstance throws
                // on an unknown code.
                val price = Price(BigDecimal(value ?: "0.00"), Currency.getInstance(currency ?: "EUR"))
                // A null service or icon id becomes an empty string, and selected is passed
                // through unchanged.
                val service = quoteResponse.service ?: ""
                val iconId = quoteResponse.iconId ?: ""
                ItemShippingPriceQuote(price, service, iconId, quoteResponse.selected)
            }
            // Unlike variant 0, the nullable cast lets null through without an exception.
            5 -> {
                obj as Boolean?
                done
            }
            6 -> {
                // The component's data must be ParcelComponentData.SelectData, otherwise the cast
                // throws ClassCastException.
                val parcelComponent = obj as ParcelComponent?
                parcelComponent?.componentData as ParcelComponentData.SelectData
            }
            // Gives true only for a non-null string that StringUtils does not count as blank. Null
            // gives false.
            7 -> {
                val str = obj as String?
                if (str != null) !StringUtils.isBlank(str) else false
            }
            8 -> {
                val item = obj as InboxItem
                // copy builds a new item with isSeen set to true. The argument itself is not
                // changed.
                item.copy(isSeen = true)
            }
            9 -> {
                obj as BannerComponent
                done
            }
            10 -> {
                obj as ComponentCta
                done
            }
            11 -> {
                obj as ArrayList<*>
                done
            }
            12 -> {
                obj as String
                done
            }
            13 -> {
                obj as SingleItemContent
                done
            }
            // The stack trace is printed and the variant still returns Unit, so the error
            // goes no further.
            14 -> {
                (obj as Throwable).printStackTrace()
                done
            }
            15 -> {
                obj as SelectListItem
                done
            }
            16 -> {
                obj as BannerComponent
                done
            }
            17 -> {
                obj as ComponentCta
                done
            }
            18 -> {
                obj as ViewEvent
                done
            }
            // The argument must be a List. The result is whatever CollectionUtils.fromList returns
            // for it.
            19 -> CollectionUtils.fromList(obj as List<*>)
            20 -> {
                val roomShippingSettings = obj as RoomShippingSettings?
                if (roomShippingSettings == null) {
                    // Null stored settings give disabled settings, with every other constructor
                    // parameter left at its default.
                    ShippingSettings(false)
                } else {
                    val arrayList = ArrayList<String>()
                    val categoryIdsExcluded = roomShippingSettings.categoryIdsExcluded
                    // Ids are split on ".". "12.34" gives ["12", "34"], a single id such as "12"
                    // gives ["12"], and an empty string gives an empty list.
                    if (categoryIdsExcluded.isNotEmpty()) {
                        // Pieces are copied as they are, with no trimming or filtering. For
                        // example, "12..34" gives ["12", "", "34"].
                        val iterator = categoryIdsExcluded.split(".").iterator()
                        while (iterator.hasNext()) {
                            arrayList.add(iterator.next())
                        }
                    }
                    // enabled and both article ids are passed straight from the stored row, and
                    // only the excluded ids are converted.
                    ShippingSettings(
                        roomShippingSettings.enabled,
                        arrayList,
                        roomShippingSettings.prohibitedItemsArticleId,
                        roomShippingSettings.sizeRestrictionArticleId,
                    )
                }
            }
            21 -> {
                obj as SingleItemContent
                done
            }
            22 -> {
                obj as SingleItemContent
                done
            }
            // Variant 23 returns the cast slot itself, while 24 and 25 return its nativeAssets and
            // displayUrl.
            23 -> obj as CdbResponseSlot
            24 -> (obj as CdbResponseSlot).nativeAssets
            25 -> (obj as CdbResponseSlot).displayUrl
            26 -> {
                obj as String
                done
            }
            27 -> {
                // Unlike variant 14, this only checks the type and prints nothing.
                obj as Throwable
                done
            }
            28 -> {
                obj as SingleItemContent
                done
            }
            else -> {
                obj as Suggestion
                done
            }
        }
    }
}
