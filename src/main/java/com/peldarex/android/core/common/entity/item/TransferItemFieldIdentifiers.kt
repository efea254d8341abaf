/*
 * Defines the string identifiers that name each listing field, and maps a validation error's field
 * id to the id used for tracking.
 */
package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.error.PeldarexError

const val TITLE = "title"
const val DESCRIPTION = "description"
const val PRICE = "price"
const val CURRENCY = "currency"
const val CATEGORY = "category"
const val LOCATION = "location"
const val SHIPPING = "shipping"
const val PHOTOS = "photos"
/**
 * The value "vrm" is also the request key used by carValues, while CAR_MODEL's "make_model"
 * appears in no request map.
 */
const val LICENCE_PLATE = "vrm"
const val BRAND = "make"
const val BRAND_ID = "make_id"
const val MODEL = "model"
const val MODEL_ID = "model_id"
const val YEAR = "year"
const val MILEAGE = "mileage"
const val MILEAGE_UNIT = "mileage_unit"
const val CAR_MODEL = "make_model"
const val BUY_NOW = "buy_now"
const val SHIPPING_PRICE = "shipping_price"

const val ROOMS = "rooms"
const val AREA = "area"
const val AREA_UNIT = "area_unit"

const val COLOR = "color"
const val SEATS = "seats"
const val DOORS = "doors"
const val CAP_ID = "cap"
const val FUEL_TYPE = "fuel"
const val TRANSMISSION_TYPE = "transmission"
const val BODY_TYPE = "body_type"
const val SELLING_OPTIONS = "selling_options"
const val CATEGORY_TYPE = "category_type"
const val CONDITION = "condition"
const val CATEGORY_PROPERTIES = "properties"

/**
 * Several ids collapse into one tracking id: make_id, model_id and make_model all become
 * brand_model. Some others are renamed, such as fuel to fuel_engine. Ids with no case, including
 * title and description, are returned unchanged.
 */
fun PeldarexError.mapFieldIdToTrackingFieldId(): String? =
    when (this.invalidFieldId) {
        PHOTOS -> "add_image"
        BRAND_ID -> "brand_model"
        MODEL_ID -> "brand_model"
        COLOR -> "color"
        LICENCE_PLATE -> "licence"
        YEAR -> "year"
        MILEAGE -> "mileage"
        MILEAGE_UNIT -> "mileage_unit"
        CAR_MODEL -> "brand_model"
        ROOMS -> "rooms"
        AREA -> "area"
        AREA_UNIT -> "area_unit"
        SEATS -> "seats"
        DOORS -> "doors"
        FUEL_TYPE -> "fuel_engine"
        TRANSMISSION_TYPE -> "transmission"
        CATEGORY_TYPE -> "category_type"
        BODY_TYPE -> "car_body"
        CONDITION -> "item_condition"
        PRICE -> "price"
        else -> this.invalidFieldId
    }
