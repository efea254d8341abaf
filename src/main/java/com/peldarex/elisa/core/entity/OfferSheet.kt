/*
 * Pairs a sheet layout type with a list of Cta entries and carries both through a Parcel. The
 * layout type is written as its enum constant name, followed by the list size and then each Cta.
 * The Parcel constructor reads that same sequence back.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.Cta

class OfferSheet(
    val offerSheetComponentType: OfferSheetComponentType,
    val ctas: List<Cta>
) : Parcelable {

    /**
     * Defaults to the tabbed layout, with an empty list of ctas.
     */
    constructor() : this(
        offerSheetComponentType = OfferSheetComponentType.OFFER_SHEET_TABBED,
        ctas = emptyList()
    )

    companion object CREATOR : Parcelable.Creator<OfferSheet> {
        override fun createFromParcel(parcel: Parcel): OfferSheet {
            return OfferSheet(parcel)
        }

        override fun newArray(size: Int): Array<out OfferSheet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * valueOf(readString()!!) throws if the string is null or names no constant. This round-trips
     * because OfferSheetComponentType writes its name. List(size) calls the Cta creator once per
     * index, so the size must be read before the elements, and a size of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        OfferSheetComponentType.valueOf(parcel.readString()!!),
        List(parcel.readInt()) { Cta.CREATOR.createFromParcel(parcel) }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferSheet) return false
        if (offerSheetComponentType != other.offerSheetComponentType) return false
        // Compares the lists element by element, so order matters and Cta's own equals decides
        // each match.
        if (ctas != other.ctas) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offerSheetComponentType.hashCode()
        result = 31 * result + ctas.hashCode()
        return result
    }

    override fun toString(): String {
        return "OfferSheet(offerSheetComponentType=$offerSheetComponentType, ctas=$ctas)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the enum constant's name, which the Parcel constructor turns back into the
        // constant with valueOf.
        offerSheetComponentType.writeToParcel(out, flags)
        // Size first, then each element
        out.writeInt(ctas.size)
        for (cta in ctas) {
            cta.writeToParcel(out, flags)
        }
    }
}
