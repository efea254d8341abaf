/*
 * Converts BuyNowSettings into a RoomBuyNowSettings through one extension function.
 */
@file:JvmName("BuyNowSettingsKt")

package com.peldarex.android.core.common.entity.buynow

import app.repository.schema.RoomBuyNowSettings

/**
 * Arguments are positional, with a literal 0 first, so their order must match RoomBuyNowSettings'
 * constructor.
 */
fun BuyNowSettings.toRoomBuyNowSettings() = RoomBuyNowSettings(
    0,
    enabled,
    articles,
    deliveryAddressCountries
)
