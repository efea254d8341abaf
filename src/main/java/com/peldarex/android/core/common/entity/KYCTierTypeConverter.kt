/*
 * Lets Room store a KYCTier as its ordinal and read it back, so reordering the enum constants
 * would remap stored rows.
 */
package com.peldarex.android.core.common.entity

import androidx.room.TypeConverter

class KYCTierTypeConverter {
    /**
     * Indexes values() directly, so a stored integer outside 0 to 3 throws instead of giving null.
     */
    @TypeConverter
    fun toAdyenVerificationTier(tier: Int?) = tier?.let { KYCTier.values()[it] }

    @TypeConverter
    fun toInteger(tier: KYCTier?): Int? {
        return tier?.ordinal
    }
}
