/*
 * Carries five tracking strings across a Parcel, written and read field by field in a fixed order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ShubiPropsDTO(
    var requestId: String? = null,
    var trackingSource: String? = null,
    var itemKpiPromoted: String = "",
    var funnel: String = "",
    var funnelSection: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in createFromParcel, because the Parcel
     * stores no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.requestId)
        dest.writeString(this.trackingSource)
        dest.writeString(this.itemKpiPromoted)
        dest.writeString(this.funnel)
        dest.writeString(this.funnelSection)
    }

    companion object CREATOR : Parcelable.Creator<ShubiPropsDTO> {
        override fun createFromParcel(parcel: Parcel): ShubiPropsDTO {
            // The last three fields are non-null Kotlin strings, so readString() is asserted with
            // !! for each of them.
            return ShubiPropsDTO(parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShubiPropsDTO?> {
            return arrayOfNulls(size)
        }

    }
}
