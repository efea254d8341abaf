/*
 * DealCancelled records a deal cancellation by one user, together with a seen flag. It answers the
 * SeenState and UserActivity calls from its own fields, and it parcels them in a fixed order that
 * CREATOR reads back field by field.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class DealCancelled(
    var id: String = "",
    var userId: String = "",
    var userName: String = "",
    var userProfileImg: String = "",
    var dateTime: DateTime? = null,
    var seen: Boolean = false
) : Parcelable, SeenState, UserActivity {

    /**
     * Both the dialog activity id and the activity id come from the same id field.
     */
    override fun getDialogActivityId(): String = id
    override fun getActivityId(): String = id

    /**
     * userId is a non-null String, so a null myUserId always gives false.
     */
    override fun isMyActivity(myUserId: String?): Boolean = userId == myUserId

    override fun toggleSeen() {
        seen = !seen
    }

    override fun wasSeen() = seen

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(userProfileImg)
        // dateTime may be null and goes through Java serialization. The reader casts the result
        // back to DateTime?, so both sides must keep the same type.
        out.writeSerializable(dateTime)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero value as true.
        out.writeInt((if (seen) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealCancelled> {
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
}
