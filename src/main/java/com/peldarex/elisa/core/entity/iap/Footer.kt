/*
 * Pairs a call-to-action with a footnote and passes both through a Parcel by handing off to each
 * one's own parcel code.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class Footer(
        val cta: PremiumCTA = PremiumCTA(),
        val footnote: Footnote = Footnote()
) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // cta is written first and footnote second; createFromParcel must read them in this
            // order, since each reader takes its part of the Parcel in sequence.
            cta.writeToParcel(parcel, flags)
            footnote.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Footer> {
                override fun createFromParcel(parcel: Parcel): Footer =
                    Footer(PremiumCTA.CREATOR.createFromParcel(parcel), Footnote.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<Footer>(size)
            }
        }
}
