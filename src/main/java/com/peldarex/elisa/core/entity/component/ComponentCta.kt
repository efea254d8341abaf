/*
 * Models a call-to-action with a label, its actions, TrackingData and Style. It flattens all four
 * into a Parcel by delegating to each nested type's own writeToParcel and CREATOR.
 */
package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction

data class ComponentCta(
    val label: String,
    val action: List<PeldarexAction>,
    val trackingData: TrackingData,
    val style: Style
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentCta> = object : Parcelable.Creator<ComponentCta> {
            override fun createFromParcel(parcel: Parcel) = ComponentCta(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComponentCta>(size)
        }

        /**
         * EMPTY has no actions.
         */
        @JvmField val EMPTY = ComponentCta("", emptyList(), TrackingData.EMPTY, Style.EMPTY)
    }

    // The action list is read as its size followed by each element
    private constructor(parcel: Parcel) : this(
            label = parcel.readString()!!,
            action = List(parcel.readInt()) { PeldarexAction.CREATOR.createFromParcel(parcel) },
            trackingData = TrackingData.CREATOR.createFromParcel(parcel),
            style = Style.CREATOR.createFromParcel(parcel)
    )

    /**
     * The order here must match the private constructor exactly: label, action count and actions,
     * tracking data, then style. Each nested reader consumes data from the current Parcel
     * position, so swapping two writes would make every later read misinterpret the data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeInt(action.size)
        for (item in action) {
            item.writeToParcel(out, flags)
        }
        trackingData.writeToParcel(out, flags)
        style.writeToParcel(out, flags)
    }

    override fun describeContents() = 0
}
