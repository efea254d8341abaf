/*
 * Models a question with its answers, date, id, message text and asking user, and parcels them.
 * The answers go first as a count followed by each answer inline, then the date as Serializable,
 * id, message and the user inline, and the creator reads them back in that order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.User
import org.joda.time.DateTime

data class Question(
        val answers: MutableList<Answer> = ArrayList(),
        val date: DateTime = DateTime(0L),
        val id: String = "",
        var message: String = "",
        val user: User = User()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many answers to read, and an empty
        // list writes just 0.
        dest.writeInt(answers.size)
        answers.forEach { it.writeToParcel(dest, flags) }
        dest.writeSerializable(date)
        dest.writeString(id)
        dest.writeString(message)
        user.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            // mapTo(ArrayList()) builds the mutable list that the constructor's answers parameter
            // expects.
            val answers = (0 until parcel.readInt()).mapTo(ArrayList()) { Answer.CREATOR.createFromParcel(parcel) }
            val date = parcel.readSerializable() as DateTime
            val id = parcel.readString()!!
            val message = parcel.readString()!!
            val user = User.CREATOR.createFromParcel(parcel)
            return Question(answers, date, id, message, user)
        }

        override fun newArray(size: Int) = arrayOfNulls<Question>(size)
    }
}
