/*
 * Lets Room store AdsPersonalisationLevel as its ordinal, so reordering the constants changes the
 * meaning of stored rows.
 */
package com.peldarex.android.core.common.entity

import androidx.room.TypeConverter

class AdsPersonalisationLevelTypeConverter {

    @TypeConverter
    fun toAdsPersonalisation(ordinal: Int): AdsPersonalisationLevel {
        // An ordinal outside the constants' range throws ArrayIndexOutOfBoundsException.
        return AdsPersonalisationLevel.values()[ordinal]
    }

    @TypeConverter
    fun toInteger(level: AdsPersonalisationLevel): Int {
        return level.ordinal
    }
}
