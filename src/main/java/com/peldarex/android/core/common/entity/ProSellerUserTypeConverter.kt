/*
 * Lets Room store a seller type as its ordinal, so reordering the enum entries changes what stored
 * numbers mean.
 */
package com.peldarex.android.core.common.entity

import androidx.room.TypeConverter

class ProSellerUserTypeConverter {
    @TypeConverter
    fun toInteger(type: ProSellerUserType): Int {
        return type.ordinal
    }

    @TypeConverter
    fun toProSellerUserType(ordinal: Int): ProSellerUserType {
        return ProSellerUserType.values()[ordinal]
    }
}
