/*
 * Describes a labelled, styled chip with an icon and an optional action. It is written to a Parcel
 * as icon, label, style name, presence flag and then the action, and the Creator reads it back in
 * that order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.util.icons.ImageAsset

data class Pill(
    val icon: ImageAsset,
    val label: String,
    val style: Style,
    val action: PeldarexAction? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Pill> = Creator()
    }

    class Creator : Parcelable.Creator<Pill> {
        /**
         * The icon goes through writeParcelable, which records its class name, so reading it needs
         * a class loader to rebuild the right ImageAsset type.
         */
        override fun createFromParcel(source: Parcel) = Pill(
            source.readParcelable(Pill::class.java.classLoader)!!,
            source.readString()!!,
            Style.valueOf(source.readString()!!),
            if (source.readInt() == 0) null else PeldarexAction.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<Pill?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        dest.writeString(label)
        dest.writeString(style.name)
        // A 0 flag means no action follows, and a 1 means the action's own fields are written
        // inline right after it.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    enum class Style {
        Orange, Grey, None
    }
}
