/*
 * Carries one answer (its date, id, message text and author) and flattens it into a Parcel and
 * back. The creator reads fields in exactly the order writeToParcel writes them: the date as a
 * serialized object, then id, then message, then the user's own fields inline.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.User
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeString(id)
        dest.writeString(message)
        // User is written with no presence flag, so the reader must call User.CREATOR at this same
        // position.
        user.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(source: Parcel): Answer {
                return Answer(
                    source.readSerializable() as DateTime,
                    source.readString()!!,
                    source.readString()!!,
                    User.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
