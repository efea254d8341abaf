/*
 * A parcelable rating a user gave an item, with a timestamp, a value, review text and a user type,
 * written and read as a fixed sequence of fields.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.User

data class UserRatings(
        var user: User = User(),
        var timestamp: Long = 0,
        var value: Int = 0,
        var item: Item = Item(),
        var activityGroupId: String = "",
        var review: String = "",
        var userType: String = "")
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in this order, and the constructor arguments in createFromParcel
        // must read them in the same order, because the parcel has no field names.
        user.writeToParcel(dest, flags)
        dest.writeLong(this.timestamp)
        dest.writeInt(this.value)
        item.writeToParcel(dest, flags)
        dest.writeString(this.activityGroupId)
        dest.writeString(this.review)
        dest.writeString(this.userType)
    }

    companion object CREATOR : Parcelable.Creator<UserRatings> {
        override fun createFromParcel(parcel: Parcel): UserRatings {
            // Item is written with its own writeToParcel but read back through the parcelize
            // creator, so both must agree on Item's layout.
            return UserRatings(User.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readInt(),
                    kotlinx.parcelize.parcelableCreator<Item>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserRatings?> {
            return arrayOfNulls(size)
        }
    }
}
