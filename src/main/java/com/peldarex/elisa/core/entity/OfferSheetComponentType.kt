/*
 * Names the two offer sheet layouts, each carrying a lowercase string that is exposed only through
 * getType. In a Parcel they travel by constant name, not by that string.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

enum class OfferSheetComponentType(private val type: String) : Parcelable {
    OFFER_SHEET_COMBINED("offer_sheet_combined"),
    OFFER_SHEET_TABBED("offer_sheet_tabbed");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferSheetComponentType> = object : Parcelable.Creator<OfferSheetComponentType> {
            override fun createFromParcel(parcel: Parcel): OfferSheetComponentType {
                // orEmpty then valueOf means a null string becomes "", which matches no constant,
                // so valueOf throws IllegalArgumentException.
                return valueOf(parcel.readString().orEmpty())
            }

            override fun newArray(size: Int): Array<OfferSheetComponentType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the private string of the given constant; for example, OFFER_SHEET_TABBED gives
         * "offer_sheet_tabbed".
         */
        fun getType(offerSheetComponent: OfferSheetComponentType) = offerSheetComponent.type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
