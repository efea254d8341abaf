/*
 * Models a question with its answers, timestamp, id, text and the asking user. In the Parcel the
 * answer list is written as a count followed by each answer in order, then the remaining fields in
 * the same order the Creator reads them.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.User

import org.joda.time.DateTime

data class Question(
    val answers: List<Answer> = mutableListOf(),
    val date: DateTime = DateTime(0L),
    val id: String = "",
    var message: String = "",
    val user: User = User()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()
    }

    class Creator : Parcelable.Creator<Question> {
        override fun createFromParcel(source: Parcel): Question {
            // The leading int sets the list size and the lambda reads one Answer for each slot, so
            // writeToParcel must write the count before the answers. A count of 0 gives an empty
            // list.
            return Question(
                answers = MutableList(source.readInt()) { Answer.CREATOR.createFromParcel(source) },
                date = source.readSerializable() as DateTime,
                id = source.readString()!!,
                message = source.readString()!!,
                user = User.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answers.size)
        answers.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(date)
        dest.writeString(id)
        dest.writeString(message)
        // The user is written inline last, so User.CREATOR reads it only after message.
        user.writeToParcel(dest, flags)
    }
}
