/*
 * Converts PaypalSettings into RoomPayPalSetting by passing the category id and country list by
 * position, for one item or a whole list in order.
 */
@file:JvmName("PaypalSettingsKt")

package com.peldarex.elisa.core.entity.settings

import room.RoomPayPalSetting

fun PaypalSettings.toRoomPayPalSetting(): RoomPayPalSetting = RoomPayPalSetting(helpCenterCategoryId, billingAddressCountries)

fun List<PaypalSettings>.toRoomPayPalSettings(): List<RoomPayPalSetting> {
    val roomPayPalSettings = mutableListOf<RoomPayPalSetting>()
    forEach { settings ->
        roomPayPalSettings.add(settings.toRoomPayPalSetting())
    }
    return roomPayPalSettings
}
