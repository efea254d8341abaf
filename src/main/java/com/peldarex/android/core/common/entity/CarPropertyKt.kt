/*
 * Converts car properties into Room rows keyed by id and name, writing "-" for a null name and
 * dropping iconId.
 */
@file:JvmName("CarPropertyKt")

package com.peldarex.android.core.common.entity

import app.repository.schema.RoomCarProperty

fun List<CarProperty>.toRoomCarProperties(): List<RoomCarProperty> {
    val result = mutableListOf<RoomCarProperty>()
    for (carProperty in this) {
        val propertyName = carProperty.name ?: "-"
        result.add(RoomCarProperty(carProperty.id, propertyName))
    }
    return result
}
