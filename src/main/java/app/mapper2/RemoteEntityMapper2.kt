/*
 * Maps one kind of remote or form object to its domain or UI type, chosen by the constructor's
 * mappingId, which stays fixed for the instance. Each branch first casts the untyped input to the
 * type it expects, so the cast throws when a caller pairs an id with the wrong object. The branch
 * then builds the result, mostly with empty, zero or false fallbacks. Branches 8 and 12 read
 * TaxonomyProperty form data rather than network entities, and branch 8 can return null. Any id
 * outside 0 to 14 falls through to the PayPal settings mapping.
 */
package app.mapper2

import app.compat.orFalse
import app.compat.orTrue
import app.compat.orZero
import app.compat.unbox
import app.dialog.SelectListComponentContent
import app.helpers.toSingleItemContents
import app.listing.sheet.SimpleTextContent as SheetContent
import app.requests.RemoteCategoryPriceContainer
import app.resources3.LayoutIds
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryPrice
import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.core.common.entity.ShopAddress
import com.peldarex.android.core.common.entity.ShopTimeInterval
import com.peldarex.android.core.common.entity.PeldarexMessageAction
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.core.common.entity.cascader.InputFormat
import com.peldarex.android.core.common.entity.cascader.InputList
import com.peldarex.android.core.common.entity.cascader.SimpleText
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryCompany
import com.peldarex.android.core.common.entity.delivery_price_estimator.DeliveryParcelSize
import com.peldarex.android.core.common.entity.filter.CategoryPrice
import com.peldarex.android.core.common.entity.item.CancelMessage
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.entity.settings.ItemPhotoSettings
import com.peldarex.android.core.common.entity.settings.PaypalSettings
import com.peldarex.android.core.network.entity.RemoteAddress
import com.peldarex.android.core.network.entity.RemoteOpeningHoursTimeInterval
import com.peldarex.android.core.network.entity.RemoteSettings
import com.peldarex.android.core.network.entity.RemotePeldarexMessageAction
import com.peldarex.android.core.network.entity.RemoteShubiProps
import com.peldarex.android.core.network.entity.RemoteVoucher
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelMessage
import com.peldarex.android.core.network.entity.component.RemoteTrackingData
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryCompany
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryParcelSize
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryPrice
import com.peldarex.android.core.network.entity.ping.RemotePaypalSettings

// Several remote-to-domain mappings in one class; mappingId selects which one is applied.
class RemoteEntityMapper2(private val mappingId: Int) : Mapper<Any, Any> {
    override fun map(objectToMap: Any?): Any? {
        return when (mappingId) {
            0 -> {
                objectToMap as RemoteAddress
                ShopAddress(
                    street = objectToMap.street.orEmpty(),
                    postCode = objectToMap.postCode.orEmpty(),
                    city = objectToMap.city.orEmpty(),
                    country = objectToMap.country.orEmpty(),
                    locationLatitude = objectToMap.location?.latitude.orZero(),
                    locationLongitude = objectToMap.location?.longitude.orZero()
                )
            }
            1 -> {
                objectToMap as RemoteOpeningHoursTimeInterval
                // Opening and closing hours are kept as the remote strings and are not parsed.
                ShopTimeInterval(openingHour = objectToMap.fromHour.orEmpty(),
                    closingHour = objectToMap.toHour.orEmpty())
            }
            2 -> {
                // This is the only branch whose cast accepts null. A null input still produces a
                // PeldarexMessageAction, built from null fields and the orTrue and orFalse results
                // for the three flags.
                objectToMap as RemotePeldarexMessageAction?
                PeldarexMessageAction(objectToMap?.label,
                    objectToMap?.url,
                    objectToMap?.trackingId,
                    objectToMap?.iconId,
                    objectToMap?.close.orTrue(),
                    objectToMap?.highlighted.orFalse(),
                    objectToMap?.accept.orFalse()
                )
            }
            3 -> {
                objectToMap as RemoteShubiProps
                // Every prop value is flattened with toString, so a numeric 3 becomes the string
                // "3". A null map becomes an empty mutable map.
                val props = objectToMap.shubiProps?.mapValues {
                    it.value.toString()
                }.orEmpty().toMutableMap<String, Any>()
                ShubiProps(props)
            }
            4 -> {
                objectToMap as RemoteTrackingData
                objectToMap.run {
                    TrackingData(track.orFalse(), properties.orEmpty())
                }
            }
            5 -> {
                // The Pair's type arguments are erased at runtime, so this cast only checks that
                // the input is a Pair. A wrong element type fails later, when first or second is
                // used.
                @Suppress("UNCHECKED_CAST")
                objectToMap as Pair<String, TransferImage>
                objectToMap.run {
                    ItemImageData(
                        first,
                        second.file,
                        second.position,
                        second.photo?.croppedImageHeight ?: -1,
                        second.photo?.croppedImageWidth ?: -1
                    )
                }
            }
            6 -> {
                objectToMap as RemoteVoucher
                objectToMap.run {
                    Voucher(
                        id.orEmpty(),
                        code.orEmpty(),
                        heading1.orEmpty(),
                        heading2.orEmpty(),
                        description.orEmpty(),
                        info.orEmpty(),
                        dateExpires,
                        canApply.orFalse()
                    )
                }
            }
            7 -> {
                objectToMap as RemoteCancelMessage
                objectToMap.run {
                    CancelMessage(allowed.orFalse(), required.orFalse())
                }
            }
            8 -> {
                objectToMap as TaxonomyProperty
                // When the property's input is not an InputList, the let block is skipped and this
                // branch returns null.
                val list = (objectToMap.input as? InputList)
                list?.let {
                    val listItems = list.listItem.toSingleItemContents()
                    val hasSubLabels = listItems.any { it.subLabel.isNotEmpty() }
                    // The title-only layout is chosen when there are no items or no item has a
                    // non-empty subLabel. For example, two items with empty subLabels give
                    // list_item_select_title_only, while a single item with subLabel "XL" switches
                    // to the subtitle layout.
                    val layout = when {
                        listItems.isEmpty() || !hasSubLabels -> LayoutIds.list_item_select_title_only
                        else -> LayoutIds.list_item_select_with_subtitle
                    }
                    SelectListComponentContent(
                        title = list.label,
                        componentName = objectToMap.name,
                        contentItems = list.listItem.toSingleItemContents(),
                        viewHolderLayout = layout
                    )
                }
            }
            9 -> {
                objectToMap as RemoteDeliveryPrice
                objectToMap.run {
                    DeliveryPrice(`default`.orZero(), minValue.orZero(), maxValue.orZero())
                }
            }
            10 -> {
                objectToMap as RemoteDeliveryCompany
                objectToMap.run {
                    // footer is passed through unchanged and keeps the remote value, including
                    // null, unlike the three text fields.
                    DeliveryCompany(logo.orEmpty(), title.orEmpty(), body.orEmpty(), footer)
                }
            }
            11 -> {
                objectToMap as RemoteDeliveryParcelSize
                objectToMap.run {
                    DeliveryParcelSize(title.orEmpty(), subtitle.orEmpty(), price.orEmpty())
                }
            }
            12 -> {
                objectToMap as TaxonomyProperty
                objectToMap.run {
                    // The label, placeholder, description and input format come from the input
                    // only when it is SimpleText; any other input type gives empty strings and
                    // InputFormat.NONE. The selected label is read regardless of the input type.
                    SheetContent(
                        name,
                        (objectToMap.input as? SimpleText)?.label.orEmpty(),
                        objectToMap.selected?.label.orEmpty(),
                        (objectToMap.input as? SimpleText)?.placeholder.orEmpty(),
                        (objectToMap.input as? SimpleText)?.description.orEmpty(),
                        (objectToMap.input as? SimpleText)?.inputFormat ?: InputFormat.NONE
                    )
                }
            }
            13 -> {
                objectToMap as RemoteCategoryPriceContainer
                objectToMap.run {
                    // Only the max value of the remote category price is kept, paired with the
                    // category key.
                    CategoryPrice(objectToMap.categoryKey, objectToMap.remoteCategoryPrice.max.unbox())
                }
            }
            14 -> {
                objectToMap as RemoteSettings
                ItemPhotoSettings(
                    maxItemImages = objectToMap.maxImagesPerItem ?: 10,
                    maxFreeItemImages = objectToMap.maxFreeImagesPerItem ?: 5,
                    maxItemImagesForCategory = objectToMap.maxImagesPerCategory ?: mapOf(),
                    maxFreeItemImagesForCategory = objectToMap.maxFreeImagesPerCategory ?: mapOf()
                )
            }
            else -> {
                // Every mappingId not matched above, including negative ones, reaches this branch,
                // so an unexpected id ends up expecting a RemotePaypalSettings.
                objectToMap as RemotePaypalSettings
                objectToMap.run {
                    PaypalSettings(helpCenterCategoryId.orEmpty(),
                        billingAddressCountries ?: listOf())
                }
            }
        }
    }
}
