/*
 * Defines the string identifiers for listing form fields and maps an error's invalid field
 * identifier to a tracking name.
 */
package com.peldarex.elisa.core.entity.item

import com.peldarex.elisa.core.error.PeldarexError

/**
 * These values are the keys FormField instances are created with, so changing one changes the
 * identifier every matching field carries.
 */
const val TITLE = "title"
const val DESCRIPTION = "description"
const val PRICE = "price"
const val CURRENCY = "currency"
const val CATEGORY = "category"
const val LOCATION = "location"
const val PHOTOS = "photos"
const val LICENCE_PLATE = "vrm"
const val YEAR = "year"
const val MILEAGE = "mileage"
const val MILEAGE_UNIT = "mileage_unit"
const val CAR_MODEL = "make_model"
const val COLOR = "color"
const val DOORS = "doors"
const val SEATS = "seats"
const val CAP_ID = "cap"
const val FUEL_TYPE = "fuel"
const val TRANSMISSION_TYPE = "transmission"
const val BODY_TYPE = "body_type"
const val AREA_UNIT = "area_unit"
const val ROOMS = "rooms"
const val AREA = "area"
const val BUY_NOW = "buy_now"
const val CONDITION = "condition"
const val SHIPPING = "shipping"
const val SHIPPING_PRICE = "shipping_price"
const val BRAND_ID = "make_id"
const val MODEL_ID = "model_id"
const val MODEL = "model"
const val BRAND = "make"
const val CATEGORY_TYPE = "category_type"
const val CATEGORY_PROPERTIES = "properties"
const val SELLING_OPTIONS = "selling_options"
const val SKIP_SUBSCRIPTION_CHECK = "skip_subscription_check"

/**
 * Brand, model and combined make-model identifiers all collapse to brand_model, and several keys
 * are renamed, for example vrm to licence, fuel to fuel_engine and photos to add_image. Any
 * identifier without a case is returned unchanged.
 */
fun PeldarexError.mapFieldIdToTrackingFieldId(): String? {
    return when (invalidFieldId) {
        LICENCE_PLATE -> "licence"
        YEAR -> "year"
        CAR_MODEL,
        BRAND_ID,
        MODEL_ID -> "brand_model"
        COLOR -> "color"
        DOORS -> "doors"
        SEATS -> "seats"
        PRICE -> "price"
        AREA -> "area"
        AREA_UNIT -> "area_unit"
        FUEL_TYPE -> "fuel_engine"
        TRANSMISSION_TYPE -> "transmission"
        ROOMS -> "rooms"
        CATEGORY_TYPE -> "category_type"
        PHOTOS -> "add_image"
        MILEAGE_UNIT -> "mileage_unit"
        MILEAGE -> "mileage"
        BODY_TYPE -> "car_body"
        CONDITION -> "item_condition"
        else -> invalidFieldId
    }
}
