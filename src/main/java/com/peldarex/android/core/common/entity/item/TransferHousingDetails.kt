/*
 * Groups the housing fields; allFields returns them with area unit placed before area.
 */
package com.peldarex.android.core.common.entity.item

import app.listing2.NamedValue

class TransferHousingDetails {
    var rooms = NamedValue(null, ROOMS)
    var area = NamedValue(null, AREA)
    var areaUnit = NamedValue(null, AREA_UNIT)

    fun allFields(): List<NamedValue> {
        return listOf(rooms, areaUnit, area)
    }
}
