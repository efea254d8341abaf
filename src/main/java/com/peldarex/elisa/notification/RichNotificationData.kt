/*
 * Carries a non-null title and message as a Parcelable value whose equality and hash cover both
 * strings.
 */
package com.peldarex.elisa.notification

import android.os.Parcel
import android.os.Parcelable

class RichNotificationData : Parcelable {
    @JvmField val title: String
    @JvmField val message: String

    constructor(
        title: String,
        message: String) {
        this.title = title
        this.message = message
    }

    /**
     * Both fields default to the empty string.
     */
    constructor() : this("", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        // The class check above ensures that is non-null, so the !! below cannot throw.
        val that = other as RichNotificationData?

        if (title != that!!.title) return false
        return if (message != that.message) false else true

    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "RichNotificationData(title=$title, message=$message)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.message)
    }

    class RichNotificationDataCreator : Parcelable.Creator<RichNotificationData> {
        override fun createFromParcel(parcel: Parcel): RichNotificationData {
            // A null read from the parcel becomes "", which keeps both fields non-null. Title is
            // read before message, matching the order in writeToParcel.
            return RichNotificationData(parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<RichNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Exposed as a static field so Android can find it by name when unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<RichNotificationData> = RichNotificationDataCreator()
    }
}
