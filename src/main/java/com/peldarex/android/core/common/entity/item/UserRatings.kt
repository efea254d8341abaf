/*
 * Carries a user's rating of an item, with timestamp, review and user type, across Android
 * parcels. writeToParcel emits user, timestamp, value, item and then the three strings, and
 * Creator reads them back in that same sequence, so both must change together.
 */
package com.peldarex.android.core.common.entity.item

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.User

data class UserRatings(
    var user: User = User(),
    var timestamp: Long = 0L,
    var value: Int = 0,
    var item: Item = Item(),
    var activityGroupId: String = "",
    var review: String = "",
    var userType: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        user.writeToParcel(dest, flags)
        writeLong(timestamp)
        writeInt(value)
        item.writeToParcel(dest, flags)
        writeString(activityGroupId)
        writeString(review)
        writeString(userType)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserRatings> {
        override fun createFromParcel(source: Parcel) =
            with(source) {
                // Positional arguments follow the write order; the string fields are non-null, so
                // parcels from this class never make the !! reads fail.
                UserRatings(User.CREATOR.createFromParcel(this), readLong(), readInt(), parcelableCreator<Item>().createFromParcel(this),
                    readString()!!, readString()!!, readString()!!)
            }

        override fun newArray(size: Int): Array<UserRatings?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRatings> = Creator()
    }
}
