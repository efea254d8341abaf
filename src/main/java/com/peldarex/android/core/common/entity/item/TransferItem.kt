/*
 * Collects the fields of a listing as NamedValue entries whose tag holds the entered value, plus
 * ordered images and optional car and housing sections. The extension functions cast those tags to
 * their expected types and turn them into string maps keyed by request parameter names, split into
 * general, housing, car, buy-now and postage groups. A tag holding another type than its cast
 * expects throws ClassCastException. validateItemLocally rejects an item with no images, the case
 * in which getFirstImageToUpload would throw.
 */
package com.peldarex.android.core.common.entity.item

import app.listing2.NamedValue
import com.peldarex.android.core.common.error.PeldarexError
import app.error.ui.ErrorDisplayMode as ErrorKind
import app.error.ui.ErrorKind as ErrorOrigin
import app.compat.formatDecimal
import app.resources5.StringResourceIds
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class TransferItem {
    var title = NamedValue(null, TITLE)
    var description = NamedValue(null, DESCRIPTION)

    var price = NamedValue(null, PRICE)

    var currency = NamedValue(null, CURRENCY)

    var category = NamedValue(null, CATEGORY)
    var location = NamedValue(null, LOCATION)
    var shippingDetails = NamedValue(null, SHIPPING)

    var carDetails: TransferCarDetails? = null

    var housingDetails: TransferHousingDetails? = null
    var images =
        emptyArray<TransferImage>() // Ordered: the first image is uploaded first, the rest after creation
    var imagesForRemoval = emptyArray<TransferImage>()
    var buyNow = NamedValue(null, BUY_NOW)
    var buyNowShippingPrice = NamedValue(null, SHIPPING_PRICE)
    var availableCondition = NamedValue(null, CONDITION)

    var categoryItemDetails: MutableMap<String, String> = HashMap()

    var selectedCategoryItemDetails: List<CategoryItemDetails> =
        emptyList()

    var sellingOptions: MutableMap<String, String> = HashMap()

    var selectedSellingOptions = NamedValue(null, SELLING_OPTIONS)

    /**
     * Lists the generic fields, then appends the car fields and then the housing fields when those
     * sections are non-null.
     */
    fun allFields(): List<NamedValue> {
        return mutableListOf(
            title,
            description,
            price,
            currency,
            category,
            availableCondition,
            shippingDetails,
            buyNow,
            buyNowShippingPrice,
            selectedSellingOptions
        ).apply {
            carDetails?.allFields()?.let { carFields ->
                addAll(carFields)
            }
            housingDetails?.allFields()?.let { housingFields ->
                addAll(housingFields)
            }
        }
    }

    /**
     * Throws NoSuchElementException when images is empty.
     */
    fun getFirstImageToUpload() = images.first()

    /**
     * Only images whose Photo is marked new count; an image with a null photo is skipped, and null
     * comes back when none qualifies.
     */
    fun getFirstNewImageToUpload() = images.filter { it.photo?.isNew == true }.firstOrNull()

    /**
     * Takes everything after index 0: with 3 images the range 1..2 returns two, and with one or
     * zero images the range is empty, so an empty array comes back.
     */
    fun getImagesToUploadAfterCreation(): Array<TransferImage> {
        return images.sliceArray(1..images.lastIndex)
    }

    /**
     * Uses the same filter as getFirstNewImageToUpload minus its first match, so the two calls
     * split the new images without overlap.
     */
    fun getNewImagesToUploadAfterCreation(): Array<TransferImage> {
        return images.filter { it.photo?.isNew == true }.drop(1).toTypedArray()
    }
}

/**
 * count_photos counts all images, new or not. loc falls back to 0.0 for each missing coordinate,
 * so no location gives "0.0,0.0". condition becomes an empty string when unset, and price is added
 * only when non-empty.
 */
fun TransferItem.generalValues(): Map<String, String?> = mutableMapOf(
    Pair("title", (title.tag as String?)),
    Pair("description", (description.tag as String?)),
    Pair("currency", (currency.tag as Currency?)?.currencyCode),
    Pair("count_photos", images.size.toString()),
    Pair("category[0]", (category.tag as Category?)?.key),
    Pair("loc", "${(location.tag as TransferLocation?)?.geoPosition?.latitude ?: 0.0},${(location.tag as TransferLocation?)?.geoPosition?.longitude ?: 0.0}"),
    Pair("condition", (availableCondition.tag as AvailableCondition?)?.id.orEmpty())
).apply { if ((price.tag as String?).isNullOrEmpty().not()) put("price", (price.tag as String?)) }

/**
 * Yields values only for a housing category whose details have rooms plus area or area unit. For
 * example, rooms "2" with only area unit set passes and sends area as null. Otherwise the result
 * is an empty map.
 */
fun TransferItem.housingValues() = (category.tag as Category?)?.takeIf { it.isAHousingCategory() }?.let {
    housingDetails?.takeIf { (it.rooms.tag as String?) != null && ((it.areaUnit.tag as String?) != null || (it.area.tag as String?) != null) }?.let {
        mutableMapOf(
            Pair("price_interval", "month"),
            Pair("rooms", (it.rooms.tag as String?)),
            Pair("area", (it.area.tag as String?)),
            Pair("area_unit", (it.areaUnit.tag as String?))
        )
    }
} ?: emptyMap()

/**
 * year, mileage, seats and doors go through toString, so any tag type works, while the other tags
 * are cast. The single model tag supplies make_id, model_id and model. No car details gives an
 * empty map.
 */
fun TransferItem.carValues() = carDetails?.let { details ->
    mapOf(
        Pair("year", details.year.tag?.toString()),
        Pair("mileage", details.mileage.tag?.toString()),
        Pair("mileage_unit", (details.mileageUnit.tag as String?)),
        Pair("color", (details.colorId.tag as String?)),
        Pair("seats", details.seats.tag?.toString()),
        Pair("cap", (details.capId.tag as String?)),
        Pair("doors", details.doors.tag?.toString()),
        Pair("vrm", (details.licencePlate.tag as String?)),
        Pair("fuel", (details.fuelType.tag as CarProperty?)?.id),
        Pair("transmission", (details.transmissionType.tag as CarProperty?)?.id),
        Pair("body_type", (details.bodyType.tag as CarProperty?)?.id),
        Pair("make_id", (details.model.tag as CarModel?)?.brandId),
        Pair("model_id", (details.model.tag as CarModel?)?.modelId),
        Pair("model", (details.model.tag as CarModel?)?.model)
    )
}.orEmpty()

/**
 * The Boolean tag becomes "1" or "0", and an unset tag stays null.
 */
fun TransferItem.buyNowValues(): Map<String, String?> = mutableMapOf(
    Pair("buy_now", when ((buyNow.tag as Boolean?)) {
        true -> "1"
        false -> "0"
        null -> null
    }),
    Pair("shipping_price", getParcelSizePrice()),
)

/**
 * Returns an empty map without postage details. Otherwise each selected service gets its own
 * indexed key, e.g. two services give shipping_services[0] and shipping_services[1].
 */
fun TransferItem.postageValues(): Map<String, String?> {
    if ((shippingDetails.tag as TransferPostageDetails?) == null) {
        return emptyMap()
    }
    // shipping_type lowercases the enum name with Locale.US, so the result does not depend on the
    // device locale.
    return mutableMapOf(
        Pair("shipping_type", (shippingDetails.tag as TransferPostageDetails?)?.shippingType?.name?.lowercase(Locale.US)),
        Pair("parcel[weight_id]", (shippingDetails.tag as TransferPostageDetails?)?.weight?.weightId),
        Pair("parcel[w]", (shippingDetails.tag as TransferPostageDetails?)?.dimensions?.width),
        Pair("parcel[l]", (shippingDetails.tag as TransferPostageDetails?)?.dimensions?.length),
        Pair("parcel[h]", (shippingDetails.tag as TransferPostageDetails?)?.dimensions?.height),
        Pair("force_shipping_location_update", when ((shippingDetails.tag as TransferPostageDetails?)?.forceDeliveryLocationUpdate) {
            true -> "1"
            false -> "0"
            null -> null
        }),
    ).also { map ->
        (shippingDetails.tag as TransferPostageDetails?)?.selectedServices?.forEachIndexed { index, shippingService ->
            map["shipping_services[$index]"] = shippingService.id
        }
    }
}

private fun TransferItem.getParcelSizePrice() = (buyNowShippingPrice.tag as BigDecimal?)?.formatDecimal()

/**
 * Under the import aliases, type is an ErrorDisplayMode and reason an ErrorKind. The field id
 * "photos" equals PHOTOS, which the tracking mapping turns into add_image.
 */
fun TransferItem.validateItemLocally(): List<PeldarexError> = when {
    images.size == 0 -> listOf(
        PeldarexError(
            type = ErrorKind.FieldValidation,
            reason = ErrorOrigin.ClientSide,
            messageResId = StringResourceIds.please_add_at_least_one_photo,
            invalidFieldId = "photos"
        )
    )

    else -> emptyList()
}
