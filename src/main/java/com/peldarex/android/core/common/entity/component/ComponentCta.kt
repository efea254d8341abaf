/*
 * Holds a call-to-action's label, action list, tracking data and style, and converts them to and
 * from an Android Parcel. writeToParcel writes the fields in a fixed order and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.peldarex.android.core.common.entity.component

import com.peldarex.android.core.common.entity.PeldarexAction
import android.os.Parcel
import android.os.Parcelable

data class ComponentCta(
    val label: String,
    val action: List<PeldarexAction>,
    val trackingData: TrackingData,
    val style: Style
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            // list size first, then each action
            writeInt(action.size)
            action.forEach { it.writeToParcel(dest, flags) }
            trackingData.writeToParcel(dest, flags)
            style.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Placeholder with an empty label, no actions and the NONE tracking data and style.
         */
        val NONE = ComponentCta("", emptyList(), TrackingData.NONE, Style.NONE)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ComponentCta> {
            override fun createFromParcel(parcel: Parcel): ComponentCta = with(parcel) {
                ComponentCta(
                    readString()!!, ArrayList<PeldarexAction>().apply { repeat(readInt()) {
                        add(PeldarexAction.CREATOR.createFromParcel(parcel))
                    } },
                    TrackingData.CREATOR.createFromParcel(parcel),
                    Style.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ComponentCta?> = arrayOfNulls(size)

        }
    }
}
