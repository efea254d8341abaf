/*
 * Holds optional share options and a title for a share bar and passes them through a Parcel. A 1
 * or 0 presence flag is written before the options, so a null value comes back as null.
 */
package com.peldarex.android.core.common.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.sharing.ShareOptions

data class ShareBarSpec(
    var shareOptions: ShareOptions? = null,
    var title: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (shareOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareOptions!!.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareBarSpec> = object : Parcelable.Creator<ShareBarSpec> {
            override fun createFromParcel(parcel: Parcel) = ShareBarSpec(
                if (parcel.readInt() == 0) null else ShareOptions.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ShareBarSpec?> = arrayOfNulls(size)
        }
    }
}
