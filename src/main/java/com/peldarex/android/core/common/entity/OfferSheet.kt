/*
 * Describes an offer sheet as a component type plus a list of calls to action. It is parcelled by
 * writing the enum and then the list, so the Creator can read them back in the same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.Cta
import java.util.ArrayList

data class OfferSheet(
    val offerSheetComponentType: OfferSheetComponentType = OfferSheetComponentType.OFFER_SHEET_TABBED,
    val ctas: List<Cta> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written first because createFromParcel reads the type before the list size.
        offerSheetComponentType.writeToParcel(dest, flags)
        // The list size is written first, followed by each element
        dest.writeInt(ctas.size)
        for (cta in ctas) {
            cta.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<OfferSheet> {
        override fun createFromParcel(parcel: Parcel): OfferSheet {
            val type = OfferSheetComponentType.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Reads exactly size elements, each rebuilt by Cta.CREATOR. An empty list writes 0 and
            // reads back as an empty list.
            val list = ArrayList<Cta>(size)
            var i = 0
            while (i != size) {
                list.add(Cta.CREATOR.createFromParcel(parcel))
                i++
            }
            return OfferSheet(type, list)
        }

        override fun newArray(size: Int): Array<OfferSheet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferSheet> = Creator()
    }
}
