/*
 * Carries five tracking strings, two nullable and three defaulting to empty, and writes them to a
 * parcel one after another.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import creators.IndexedParcelCreator

data class ShubiPropsDTO(val requestId: String? = null,
                         val trackingSource: String? = null,
                         val itemKpiPromoted: String = "",
                         val funnel: String = "",
                         val funnelSection: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * requestId through funnelSection is the order the reading side must follow; writeString also
     * accepts the two null ids.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestId)
        out.writeString(trackingSource)
        out.writeString(itemKpiPromoted)
        out.writeString(funnel)
        out.writeString(funnelSection)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShubiPropsDTO> = IndexedParcelCreator(19)
    }
}
