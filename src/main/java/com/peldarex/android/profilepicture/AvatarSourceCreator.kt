/*
 * Rebuilds an AvatarSource from a parcel by reading back the constant name that writeToParcel
 * stored. A null or unknown name throws rather than falling back to Empty.
 */
package com.peldarex.android.profilepicture

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.profilepicture.ProfilePictureActivity.AvatarSource

class AvatarSourceCreator : Parcelable.Creator<AvatarSource> {
    override fun createFromParcel(parcel: Parcel): AvatarSource {
        return AvatarSource.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<AvatarSource?> {
        return arrayOfNulls(size)
    }
}
