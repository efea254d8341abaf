/*
 * Holds the three housing form fields; allFields returns them with the area unit placed before the
 * area.
 */
package com.peldarex.elisa.core.entity.item

import form.FormField

class TransferHousingDetails internal constructor() {

    var rooms = FormField(ROOMS)
    var area = FormField(AREA)
    var areaUnit = FormField(AREA_UNIT)

    fun allFields(): List<FormField> = listOf(
        rooms, areaUnit, area
    )

}
