/*
 * Records a user's cancellation: user id, name, profile image, an optional time and a seen flag.
 * It serves UserActivity by returning id as both activity id and dialog activity id. It serves
 * SeenState through the mutable seen flag. writeToParcel and Creator move the fields in
 * constructor order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class DealCancelled constructor(
    var id: String = "",
    var userId: String = "",
    var userName: String = "",
    var userProfileImg: String = "",
    var dateTime: DateTime? = null,
    var seen: Boolean = false
) : Parcelable, SeenState, UserActivity {

    override fun getActivityId(): String {
        return id
    }

    /**
     * True only when userId equals the given id. A null myUserId never matches, because userId is
     * a non-null String.
     */
    override fun isMyActivity(myUserId: String?): Boolean {
        return this.userId == myUserId
    }

    override val dialogActivityId: String
        get() = id

    /**
     * Flips the flag rather than setting it, so two calls bring back the first value.
     */
    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen(): Boolean {
        return seen
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userProfileImg)
        // DateTime is written as a Serializable and may be null; the reader's cast to DateTime?
        // accepts null.
        parcel.writeSerializable(dateTime)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (seen) 1 else 0)
    }

    class Creator : Parcelable.Creator<DealCancelled> {
        override fun createFromParcel(parcel: Parcel): DealCancelled {
            return DealCancelled(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as DateTime?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DealCancelled?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCancelled> = Creator()
    }
}
