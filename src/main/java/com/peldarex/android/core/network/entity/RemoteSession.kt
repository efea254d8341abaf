/*
 * Holds a session's identifiers, tracking id and optional counts and rating, and flattens them
 * into an Android Parcel and rebuilds them from one. writeToParcel and Creator.createFromParcel
 * must walk the fields in the same order. Each nested object is preceded by an int flag, 0 for
 * null and 1 for present. The nested objects then write and read their own fields through their
 * own CREATOR. The getters and has-methods read straight through the nullable nested objects, so
 * none of them throws when a part is absent.
 */
package com.peldarex.android.core.network.entity

import app.compat.ViewUtils.unboxDouble
import app.compat.ViewUtils.unboxInt
import android.os.Parcel
import android.os.Parcelable

data class RemoteSession(
    var id: String? = null,
    var userId: String? = null,
    var counts: RemoteSessionCounts? = null,
    var rating: RemoteSessionRating? = null,
    var trackingId: String? = null,
) : Parcelable {

    /**
     * Parcel order is id, userId, counts flag and body, rating flag and body, then trackingId.
     * With counts null and rating present, the stream is id, userId, 0, 1, the rating's fields,
     * trackingId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        if (counts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested body follows its 1 flag straight away, so the reader can read the flag
            // and then the body.
            counts!!.writeToParcel(dest, flags)
        }
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rating!!.writeToParcel(dest, flags)
        }
        dest.writeString(trackingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteSession> {
        override fun createFromParcel(parcel: Parcel): RemoteSession {
            // Kotlin evaluates arguments left to right, so each readInt flag is read just before
            // the nested body it guards, matching the write order.
            return RemoteSession(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RemoteSessionCounts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RemoteSessionRating.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteSession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The nullable average is passed to unboxDouble, which turns the missing-rating case into a
     * plain Double.
     */
    val averageRating: Double
        get() = rating?.avg.unboxDouble()

    val itemsBoughtCount: Int
        get() = counts?.items?.bought.unboxInt()

    val itemsSoldCount: Int
        get() = counts?.items?.sold.unboxInt()

    val ratingsCount: Int
        get() = rating?.count.unboxInt()

    /**
     * Returns false when counts exists but its items is null, not only when counts itself is null.
     */
    fun hasCounts(): Boolean {
        return counts?.items != null
    }

    /**
     * Returns true for any non-null rating, even when its count and avg are both null.
     */
    fun hasRatings(): Boolean {
        return rating != null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSession> = Creator()
    }
}
