/*
 * A badge with a label, an image asset and an optional article, made Parcelable by writing the
 * three fields in order. Creator reads them back in the same order.
 */
package com.peldarex.android.entity.badges

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.util.icons.ImageAsset

data class BusinessBadge(
    val label: String,
    val icon: ImageAsset,
    val article: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeParcelable(icon, flags)
        // The article may be null; writeString accepts null, and readString returns it as null.
        dest.writeString(article)
    }

    class Creator : Parcelable.Creator<BusinessBadge> {
        override fun createFromParcel(parcel: Parcel): BusinessBadge {
            // The label and icon must not have been null when written, since !! throws here
            // otherwise.
            return BusinessBadge(
                parcel.readString()!!,
                parcel.readParcelable(BusinessBadge::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BusinessBadge?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessBadge> = Creator()
    }
}
