/*
 * Enumerates two offer sheet layouts, mapping wire strings to entries and parcelling an entry by
 * its constant name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class OfferSheetComponentType(private val type: String): Parcelable {
    OFFER_SHEET_COMBINED("offer_sheet_combined"),
    OFFER_SHEET_TABBED("offer_sheet_tabbed");

    companion object {
        fun from(type: String?): OfferSheetComponentType {
            // A null or unmatched string falls back to OFFER_SHEET_TABBED. For example,
            // "offer_sheet_combined" gives OFFER_SHEET_COMBINED, while "foo" gives
            // OFFER_SHEET_TABBED.
            return entries.firstOrNull { it.type == type } ?: OFFER_SHEET_TABBED
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OfferSheetComponentType> = Creator()
    }

    class Creator : Parcelable.Creator<OfferSheetComponentType> {
        override fun createFromParcel(parcel: Parcel): OfferSheetComponentType {
            // Reads the constant name written by writeToParcel, not the type string, and valueOf
            // throws for an unknown name.
            return OfferSheetComponentType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfferSheetComponentType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
