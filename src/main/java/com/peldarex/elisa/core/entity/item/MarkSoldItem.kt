/*
 * Holds a user's mark-sold record for an item, with a seen flag, and passes it between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order: five strings, the date, two booleans as ints, then the optional image string. The
 * seen flag is the only state these methods change: toggleSeen flips it and wasSeen reads it.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class MarkSoldItem(
        var id: String = "",
        var itemId: String = "",
        var userId: String = "",
        var userName: String = "",
        var otherUserName: String = "",
        var dateTime: DateTime = DateTime.now(),
        var seen: Boolean = false,
        var isRented: Boolean = false,
        var userProfileImg: String? = "") : UserActivity, SeenState, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemId)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(otherUserName)
        // DateTime is written through Java serialization, and createFromParcel casts it back.
        parcel.writeSerializable(dateTime)
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeInt(if (isRented) 1 else 0)
        parcel.writeString(userProfileImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null myUserId never matches, because userId is a non-null String.
     */
    override fun isMyActivity(myUserId: String?) = userId == myUserId

    override fun getActivityId() = id

    override val dialogActivityId get() = id

    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen() = seen

    class Creator : Parcelable.Creator<MarkSoldItem> {
        override fun createFromParcel(parcel: Parcel): MarkSoldItem {
            // The first five reads use !! because the constructor takes non-null strings; only
            // userProfileImg may come back null.
            return MarkSoldItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MarkSoldItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkSoldItem> = Creator()
    }
}
