/*
 * Models a pill made of an image asset, a label, a style and an optional action, and parcels it.
 * Fields are written as icon, label, style name, then a presence flag followed by the action, and
 * the creator reads them back in that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.util.icons.ImageAsset

/**
 * A Pill with an icon, a label, a style and an optional action.
 */
data class Pill(
    val icon: ImageAsset,
    val label: String,
    val style: Style,
    val action: PeldarexAction? = null
) : Parcelable {
    enum class Style {
        Orange,
        Grey,
        None
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the icon's class name, so reading needs a class loader, while
        // the action is written inline by its own writeToParcel without type information.
        dest.writeParcelable(icon, flags)
        dest.writeString(label)
        dest.writeString(style.name)

        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Pill> {
        /**
         * The !! on icon, label and style relies on writeToParcel having written non-null values,
         * which the non-null fields ensure.
         */
        override fun createFromParcel(parcel: Parcel) =
            Pill(
                icon = parcel.readParcelable<ImageAsset>(Pill::class.java.classLoader)!!,
                label = parcel.readString()!!,
                style = Style.valueOf(parcel.readString()!!),
                action = if (parcel.readInt() == 0) null else PeldarexAction.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<Pill>(size)
    }
}
