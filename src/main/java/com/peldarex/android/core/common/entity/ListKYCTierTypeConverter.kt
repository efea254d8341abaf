/*
 * Lets Room store a list of KYCTier as a JSON array of tier names through Gson.
 */
package com.peldarex.android.core.common.entity

import androidx.room.TypeConverter
import com.google.gson.Gson

class ListKYCTierTypeConverter {

    @TypeConverter
    fun toKycTierList(kycTiersString: String): List<KYCTier> {
        // Gson parses the array into plain strings, which the enum's built-in valueOf(String) maps
        // back by name; an unknown name throws.
        return Gson().fromJson(kycTiersString, List::class.java)!!.map { KYCTier.valueOf(it as String) }.toList()
    }

    @TypeConverter
    fun toKycTiersString(kycTiers: List<KYCTier>): String {
        return Gson().toJson(kycTiers)
    }
}
