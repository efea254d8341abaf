/*
 * Carries a restriction's status, reason text, incident IDs and actions as a Parcelable intent
 * extra. writeToParcel writes the fields in a fixed order, and CREATOR must read them back in that
 * same order. equals and hashCode are written by hand so that the array is compared by content
 * rather than by identity.
 */
package com.peldarex.elisa.usersupport.restriction

import android.os.Parcel
import android.os.Parcelable
import parcelables.CreatorFactory
import C0.ParcelUtils
import com.peldarex.android.core.common.entity.RestrictionStatus

data class RestrictionDetails(val status: RestrictionStatus,
                              val reasonText: String,
                              val incidentIds: Array<String>,
                              val action: List<Parcelable>) : Parcelable {

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is the status enum's name, reasonText, the ID array, then what ParcelUtils writes
     * for the action list, followed by each element written with writeParcelable and the same
     * flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(status.name)
            writeString(reasonText)
            writeStringArray(incidentIds)
            ParcelUtils.writeSizeAndGetIterator(action, this).forEach { parcelable ->
                writeParcelable(parcelable as Parcelable, flags)
            }
        }
    }

    // incidentIds is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as RestrictionDetails
        if (status != other.status) {
            return false
        }
        if (reasonText != other.reasonText) {
            return false
        }
        if (!incidentIds.contentEquals(other.incidentIds)) {
            return false
        }
        if (action != other.action) {
            return false
        }

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, using contentHashCode to match equals. For
     * example, two instances holding separate arrays both equal to ["a"] get the same hash.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + reasonText.hashCode()
        result = 31 * result + incidentIds.contentHashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    /**
     * Uses Any.toString, which prints the class name and identity hash instead of the data-class
     * field listing.
     */
    override fun toString(): String = super.toString()

    companion object {

        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionDetails> = CreatorFactory(6)
    }
}
