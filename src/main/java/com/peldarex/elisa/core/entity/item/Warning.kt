package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.component.ComponentCta

/**
 * @param iconId ID for the warning icon to display
 * @param title the title of the warning message to display
 * @param message the long text body of the warning to display
 * @param cta call to action of the warning
 */
data class Warning(
    val iconId: String = "",
    val title: String = "",
    val message: String = "",
    val cta: ComponentCta = ComponentCta.EMPTY
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: iconId, title, message, then cta written inline. The
     * strings are non-null, which the !! on read relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconId)
        dest.writeString(title)
        dest.writeString(message)
        cta.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Warning> {

        /**
         * Named arguments are still evaluated in the order written here, so the reads follow the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel): Warning {
            return Warning(
                iconId = parcel.readString()!!,
                title = parcel.readString()!!,
                message = parcel.readString()!!,
                cta = ComponentCta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Warning?> {
            return arrayOfNulls(size)
        }
    }
}
