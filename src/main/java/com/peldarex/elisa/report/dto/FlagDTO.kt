/*
 * Parcelable payload of one flag report, with every field an optional string except flagType. Most
 * fields are vars that can be filled in as the flow proceeds. writeToParcel writes all nine fields
 * in declaration order, and reading is left to ParcelableCreator(4), which must read them back in
 * that same order.
 */
package com.peldarex.elisa.report.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import parcelables.ParcelableCreator

@StabilityInferred(parameters = 0)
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
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here has to change the reading side in the same way,
     * or later fields are read into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(source)
        out.writeString(flagType)
        out.writeString(userId)
        out.writeString(itemId)
        out.writeString(dialogId)
        out.writeString(activityId)
        out.writeString(flagCategory)
        out.writeString(flagSubCategory)
        out.writeString(message)
    }

    /**
     * Lists every field, including message and userId, so anything logging this object logs those
     * values too.
     */
    override fun toString(): String {
        return "FlagDTO(source=$source, flagType=$flagType, userId=$userId, itemId=$itemId, " +
            "dialogId=$dialogId, activityId=$activityId, flagCategory=$flagCategory, " +
            "flagSubCategory=$flagSubCategory, message=$message)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDTO> = ParcelableCreator(4)
    }
}
