/*
 * Converts PayPal settings into RoomPaypalSettings records field for field, either one at a time
 * or as a whole list.
 */
@file:JvmName("PaypalSettingsKt")

package com.peldarex.android.core.common.entity.settings

import app.repository.schema.RoomPaypalSettings

fun PaypalSettings.toRoomPayPalSetting(): RoomPaypalSettings =
    RoomPaypalSettings(helpCenterCategoryId, billingAddressCountries)

/**
 * Keeps the input order, and an empty input yields an empty list.
 */
fun List<PaypalSettings>.toRoomPayPalSettings(): List<RoomPaypalSettings> =
    ArrayList<RoomPaypalSettings>().also {
        forEach { payPalSetting ->
            it.add(payPalSetting.toRoomPayPalSetting())
        }
    }
