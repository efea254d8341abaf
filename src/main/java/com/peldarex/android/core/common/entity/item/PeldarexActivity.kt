/*
 * Carries one activity entry (a user, text fields, an offer amount, a timestamp, an optional
 * bidder and an optional media item) and flattens it into an Android Parcel and back. A Parcel
 * stores no field names, so writeToParcel and Creator.createFromParcel must walk the fields in
 * exactly the same order. Nested User and MediaItem values go through their own writeToParcel and
 * come back through their own CREATOR.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.User

open class PeldarexActivity(
        override var id: String = "",
        override var mediaUrl: String = "",
        @JvmField var user: User = User(),
        var activityId: String = "",
        var activityGroupId: String = "",
        var title: String = "",
        var subTitle: String = "",
        var message: String = "",
        var iconId: String = "",
        var offer: Double = 0.0,
        var typeString: String = "",
        var date: Long = 0,
        var bidder: User? = null,
        var mediaItem: MediaItem? = null,
        var payPalStatus: String = ""
) : BasicEntity(), Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For id "a1" and typeString "bid" this gives "PeldarexActivity (a1): bid".
     */
    override fun toString(): String {
        return "PeldarexActivity ($id): $typeString"
    }

    /**
     * This order is the wire format: any added, removed or moved write needs the same change in
     * createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaUrl)
        // The user has no presence flag, so the reader always expects a full User at this point.
        user.writeToParcel(dest, flags)
        dest.writeString(activityId)
        dest.writeString(activityGroupId)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(message)
        dest.writeString(iconId)
        dest.writeDouble(offer)
        dest.writeString(typeString)
        dest.writeLong(date)

        // nullable entries are preceded by a presence flag (0 = absent, 1 = present)
        val bidder = this.bidder
        // The local val lets Kotlin smart-cast the mutable property to non-null for the call
        // below.
        if (bidder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bidder.writeToParcel(dest, flags)
        }

        val mediaItem = this.mediaItem
        if (mediaItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mediaItem.writeToParcel(dest, flags)
        }

        dest.writeString(payPalStatus)
    }

    class Creator : Parcelable.Creator<PeldarexActivity> {
        override fun createFromParcel(parcel: Parcel): PeldarexActivity {
            // Named arguments run in the order written, which lines up each read with its write;
            // both optional fields treat flag 0 as absent and anything else as present.
            return PeldarexActivity(
                    id = parcel.readString()!!,
                    mediaUrl = parcel.readString()!!,
                    user = User.CREATOR.createFromParcel(parcel),
                    activityId = parcel.readString()!!,
                    activityGroupId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subTitle = parcel.readString()!!,
                    message = parcel.readString()!!,
                    iconId = parcel.readString()!!,
                    offer = parcel.readDouble(),
                    typeString = parcel.readString()!!,
                    date = parcel.readLong(),
                    bidder = if (parcel.readInt()==0) null else User.CREATOR.createFromParcel(parcel),
                    mediaItem = if (parcel.readInt()!=0) MediaItem.CREATOR.createFromParcel(parcel) else null,
                    payPalStatus = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PeldarexActivity?> {
            return arrayOfNulls<PeldarexActivity>(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexActivity> = Creator()
    }
}
