/*
 * Pairs an activity id with display text as a Parcelable, written and read as two strings in the
 * same order.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable

data class ItemCta(
    val activityId: String,
    val text: String
) : Parcelable {
    /**
     * Reads activityId then text, matching writeToParcel; a null string in the parcel throws.
     */
    constructor(source: Parcel) : this(
         source.readString()!!,
         source.readString()!!
    )
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
         writeString(activityId)
         writeString(text)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        const val DIAL_NUMBER_ACTIVITY = "dial_number"
        const val ASK_QUESTION_ACTIVITY = "ask_question"
        const val OPEN_DIALOG_ACTIVITY = "open_dialog"
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCta> = object : Parcelable.Creator<ItemCta> {
            override fun createFromParcel(source: Parcel): ItemCta =
                 ItemCta(source)
            override fun newArray(size: Int): Array<ItemCta?> = arrayOfNulls(size)
        }
    }
}
