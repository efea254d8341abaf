/*
 * Describes one button or link of a message and moves it across Parcels. toIntent turns its url
 * into a view intent, and equals and hashCode cover all fields, with the linked message adding
 * only its id. writeToParcel and Creator must read and write fields in the same order, and the
 * optional message is written in full after a presence marker.
 */
package com.peldarex.android.core.common.entity

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PeldarexMessageAction(
    val label: String? = null,
    val url: String? = null,
    val trackingId:String? = null,
    val iconId: String? = null,
    val closable: Boolean = true,
    val highlighted: Boolean = false,
    val acceptable: Boolean = false,
    var message: PeldarexMessage? = null
) : Parcelable {

    /**
     * Builds a bare ACTION_VIEW intent with the parsed url as data; no component or flags are set,
     * so the system picks the handler.
     */
    fun toIntent(): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        return intent
    }

    /**
     * Unlike PeldarexMessage, equality here covers every field. The message field compares through
     * PeldarexMessage.equals, so only its id counts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldarexMessageAction) return false

        if (label != other.label) return false
        if (url != other.url) return false
        if (trackingId != other.trackingId) return false
        if (iconId != other.iconId) return false
        if (closable != other.closable) return false
        if (highlighted != other.highlighted) return false
        if (acceptable != other.acceptable) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Mixes each field with the usual multiply-by-31 pattern so equal actions give equal hashes;
     * nulls add 0 and the message adds only its id hash.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (trackingId?.hashCode() ?: 0)
        result = 31 * result + (iconId?.hashCode() ?: 0)
        result = 31 * result + closable.hashCode()
        result = 31 * result + highlighted.hashCode()
        result = 31 * result + acceptable.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(url)
        dest.writeString(trackingId)
        dest.writeString(iconId)
        // Flags travel as ints, 1 for true and 0 for false.
        dest.writeInt((if (closable) 1 else 0))
        dest.writeInt((if (highlighted) 1 else 0))
        dest.writeInt((if (acceptable) 1 else 0))
        // Writes 0 for no message, or 1 followed by the whole message, including its own actions.
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message!!.writeToParcel(dest, flags)
        }
    }

    class Creator :
        Parcelable.Creator<PeldarexMessageAction> {
        override fun createFromParcel(parcel: Parcel): PeldarexMessageAction {
            // Reads strings and flags in written order, then the marker: 0 gives a null message,
            // and any other value parses a full PeldarexMessage.
            return PeldarexMessageAction(
                label = parcel.readString(),
                url = parcel.readString(),
                trackingId = parcel.readString(),
                iconId = parcel.readString(),
                closable = parcel.readInt() != 0,
                highlighted = parcel.readInt() != 0,
                acceptable = parcel.readInt() != 0,
                message = if (parcel.readInt() == 0) null else
                    PeldarexMessage.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PeldarexMessageAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Static CREATOR field that Android's Parcel reads to rebuild actions.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexMessageAction> = Creator()
    }

}
