/*
 * Holds one mutable activity entry, with its users, an offer amount, a timestamp, an optional
 * media item and a payment status, and moves it through an Android Parcel. writeToParcel writes
 * the fields in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so the two methods must always change together. The two nullable references are each
 * preceded by an int flag that tells the reader whether a body follows.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.User

/**
 * The class is open, but CREATOR always builds a plain PeldarexActivity, so a subclass instance
 * comes back as the base type after parcelling.
 */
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


    override fun describeContents() = 0

    override fun toString(): String {
        return "PeldarexActivity ($id): $typeString"
    }

    /**
     * The order of writes here is the parcel layout. Inserting, removing or reordering a field
     * without the same change in createFromParcel shifts every later read onto the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaUrl)
        // user is non-null, so it is written with no presence flag and is read straight back
        // through User.CREATOR.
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
        // A null bidder writes only a 0. A non-null one writes 1 followed by the User body, which
        // matches the readInt check on the reading side.
        bidder?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        mediaItem?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(payPalStatus)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeldarexActivity> {

            // The reader starts from a default instance and overwrites every field, so the
            // constructor defaults never survive a round trip.
            override fun createFromParcel(source: Parcel): PeldarexActivity {
                val activity = PeldarexActivity()
                // readString returns a nullable value, and !! throws if the parcel holds null
                // here. Every string field is a non-null String, so writeToParcel never writes
                // null into these slots.
                activity.id = source.readString()!!
                activity.mediaUrl = source.readString()!!
                activity.user = User.CREATOR.createFromParcel(source)
                activity.activityId = source.readString()!!
                activity.activityGroupId = source.readString()!!
                activity.title = source.readString()!!
                activity.subTitle = source.readString()!!
                activity.message = source.readString()!!
                activity.iconId = source.readString()!!
                activity.offer = source.readDouble()
                activity.typeString = source.readString()!!
                activity.date = source.readLong()
                activity.bidder = if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source)
                // The media item body is read with the parcelize creator, while writeToParcel
                // wrote it with MediaItem's own writeToParcel. Both must produce the same layout.
                activity.mediaItem = if (source.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<MediaItem>().createFromParcel(source)
                activity.payPalStatus = source.readString()!!

                return activity
            }

            override fun newArray(size: Int): Array<PeldarexActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
