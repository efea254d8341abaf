package com.peldarex.android.report.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Data of a report (flag) about a user or an item.
 *
 * @property flagType kind of flag, "suspicious_user" by default
 */
data class FlagDTO(
    var source: String? = null,
    val flagType: String = "suspicious_user",
    var userId: String? = null,
    val itemId: String? = null,
    val dialogId: String? = null,
    val activityId: String? = null,
    var flagCategory: String? = null,
    var flagSubCategory: String? = null,
    var message: String? = null
) : Parcelable {

    /** The reported chat message, for a chat report (EventDispatcher kind 4); nothing sets it in this version, and it is not parcelled. */
    var messageId: String? = null

    override fun describeContents() = 0

    /**
     * All nine fields are written in constructor order, and createFromParcel reads them by
     * position. Adding or reordering a field must change both.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(source)
        dest.writeString(flagType)
        dest.writeString(userId)
        dest.writeString(itemId)
        dest.writeString(dialogId)
        dest.writeString(activityId)
        dest.writeString(flagCategory)
        dest.writeString(flagSubCategory)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDTO> = object : Parcelable.Creator<FlagDTO> {
            override fun createFromParcel(parcel: Parcel): FlagDTO = FlagDTO(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<FlagDTO?> = arrayOfNulls(size)
        }
    }
}
