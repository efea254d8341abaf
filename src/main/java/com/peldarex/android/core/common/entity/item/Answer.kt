/*
 * Holds one answer (timestamp, id, mutable message text and author) and flattens it into an
 * Android Parcel so it can be passed between components.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.User
import org.joda.time.DateTime

data class Answer(
    val date: DateTime = DateTime(0L),
    val id: String = "",
    var message: String = "",
    val user: User = User()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract: the Creator reads date, id, message and user back in
     * exactly this sequence, so reordering either side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeString(id)
        dest.writeString(message)
        user.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer =
            Answer(
                parcel.readSerializable() as DateTime,
                parcel.readString()!!,
                parcel.readString()!!,
                User.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = Creator()
    }
}
