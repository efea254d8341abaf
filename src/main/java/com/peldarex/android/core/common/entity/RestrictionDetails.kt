/*
 * Holds a restriction status with its reason text, incident ids and actions. It writes them to a
 * Parcel in this order: status name, text, id array, action count, then each PeldarexAction.
 * createFromParcel reads them back the same way. Because incidentIds is an array, equals and
 * hashCode are written out so that java.util.Arrays compares it by content rather than by
 * reference.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class RestrictionDetails(
        val status: RestrictionStatus = RestrictionStatus.NONE,
        val reasonText: String = "",
        val incidentIds: Array<String> = arrayOf(),
        val action: List<PeldarexAction> = listOf()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The status is written as its enum name and read back with valueOf, which throws if
            // the name matches no constant.
            writeString(status.name)
            writeString(reasonText)
            writeStringArray(incidentIds)
            // The count goes ahead of the entries because createFromParcel reads the size first
            // and then exactly that many PeldarexAction values.
            writeInt(action.size)
            for (item in action) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RestrictionDetails

        if (status != other.status) return false
        if (reasonText != other.reasonText) return false
        // Distinct arrays with the same contents count as equal here, for example two separate
        // arrayOf("a") values.
        if (!Arrays.equals(incidentIds, other.incidentIds)) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + reasonText.hashCode()
        result = 31 * result + Arrays.hashCode(incidentIds)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionDetails> = object : Parcelable.Creator<RestrictionDetails> {
            override fun createFromParcel(source: Parcel): RestrictionDetails {
                val status = RestrictionStatus.valueOf(source.readString()!!)
                val reasonText = source.readString()!!
                // createStringArray returns null only for an array written as null, and
                // writeStringArray is always given a non-null array here, so the !! holds for
                // parcels this class writes.
                val incidentIds = source.createStringArray()!!
                val size = source.readInt()
                val action = ArrayList<PeldarexAction>(size).apply {
                    repeat(size) { add(PeldarexAction.CREATOR.createFromParcel(source)) }
                }
                return RestrictionDetails(status, reasonText, incidentIds, action)
            }

            override fun newArray(size: Int) = arrayOfNulls<RestrictionDetails>(size)
        }
    }
}
