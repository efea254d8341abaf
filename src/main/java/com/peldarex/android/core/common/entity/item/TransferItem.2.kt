package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.error.PeldarexError
import app.error.ui.ErrorKind
import app.error.ui.ErrorKind as ErrorOrigin
import app.compat.formatDecimal
import app.compat.unboxDouble
import app.resources5.StringResourceIds
import java.util.Locale

/**
 * Other values may be null; "price" is only added when it is neither null nor empty.
 */
fun TransferItem.generalValues(): Map<String, String?> = mutableMapOf(
    Pair("title", title.value),
    Pair("description", description.value),
    Pair("currency", currency.value?.currencyCode),
    Pair("count_photos", images.size.toString()),
    Pair("category[0]", category.value?.key),
    Pair("loc", "${location.value?.geoPosition?.latitude.unboxDouble()},${location.value?.geoPosition?.longitude.unboxDouble()}"),
    Pair("condition", availableCondition.value?.id.orEmpty())
).apply { if (price.value.isNullOrEmpty().not()) put("price", price.value) }

/**
 * Empty unless the category is a housing one and the details have rooms plus either an area or an
 * area unit; the price interval is always "month".
 */
fun TransferItem.housingValues() = category.value?.takeIf { it.isAHousingCategory() }?.let {
    housingDetails?.takeIf { it.rooms.value != null && (it.areaUnit.value != null || it.area.value != null) }?.let {
        mutableMapOf(
            Pair("price_interval", "month"),
            Pair("rooms", it.rooms.value),
            Pair("area", it.area.value),
            Pair("area_unit", it.areaUnit.value)
        )
    }
} ?: emptyMap()

/**
 * Empty map when the item has no car details.
 */
fun TransferItem.carValues() = carDetails?.let { details ->
    mapOf(
        Pair("year", details.year.value?.toString()),
        Pair("mileage", details.mileage.value?.toString()),
        Pair("mileage_unit", details.mileageUnit.value),
        Pair("color", details.colorId.value),
        Pair("seats", details.seats.value?.toString()),
        Pair("cap", details.capId.value),
        Pair("doors", details.doors.value.toString()),
        Pair("vrm", details.licencePlate.value),
        Pair("fuel", details.fuelType.value?.id),
        Pair("transmission", details.transmissionType.value?.id),
        Pair("body_type", details.bodyType.value?.id),
        Pair("make_id", details.model.value?.brandId),
        Pair("model_id", details.model.value?.modelId),
        Pair("model", details.model.value?.model)
    )
}.orEmpty()

fun TransferItem.buyNowValues(): Map<String, String?> = mutableMapOf(
    Pair("buy_now", when (buyNow.value) {
        true -> "1"
        false -> "0"
        null -> null
    }),
    Pair("shipping_price", getParcelSizePrice()),
)

/**
 * Empty when no shipping details are set.
 */
fun TransferItem.postageValues(): Map<String, String?> {
    if (shippingDetails.value == null) {
        return emptyMap()
    }
    return mutableMapOf(
        Pair("shipping_type", shippingDetails.value?.shippingType?.name?.lowercase(Locale.US)),
        Pair("parcel[weight_id]", shippingDetails.value?.weight?.weightId),
        Pair("parcel[w]", shippingDetails.value?.dimensions?.width),
        Pair("parcel[l]", shippingDetails.value?.dimensions?.length),
        Pair("parcel[h]", shippingDetails.value?.dimensions?.height),
        Pair("force_shipping_location_update", when (shippingDetails.value?.forceDeliveryLocationUpdate) {
            true -> "1"
            false -> "0"
            null -> null
        }),
    ).also { map ->
        shippingDetails.value?.selectedServices?.forEachIndexed { index, shippingService ->
            map["shipping_services[$index]"] = shippingService.id
        }
    }
}

/**
 * Null when no buy-now shipping price is set.
 */
private fun TransferItem.getParcelSizePrice() = buyNowShippingPrice.value?.formatDecimal()

/**
 * The only local check is at least one photo; it returns one error for the "photos" field, or an
 * empty list.
 */
fun TransferItem.validateItemLocally(): List<PeldarexError> = when {
    images.size == 0 -> listOf(
        PeldarexError(
            kind = ErrorKind.FieldValidation,
            origin = ErrorOrigin.ClientSide,
            messageResId = StringResourceIds.please_add_at_least_one_photo,
            field = "photos"
        )
    )

    else -> emptyList()
}
