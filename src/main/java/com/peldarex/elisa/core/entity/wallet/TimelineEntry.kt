/*
 * Models one timeline row and writes it to a Parcel in declaration order: a type, a title and
 * subtitle, an optional body, media, rating, date and call to action, then a list of buttons.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators
import com.peldarex.elisa.core.deal.TimelineType
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.item.FBSButton
import org.joda.time.DateTime

data class TimelineEntry(
    val type: TimelineType,
    val title: String,
    val subtitle: String,
    val body: String?,
    val media: MediaItem?,
    val rating: Int?,
    val date: DateTime?,
    val cta: FBSButton?,
    val buttons: List<FBSButton>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(subtitle)
        // body is nullable but needs no flag, because writeString carries null itself.
        out.writeString(body)
        if (media == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            media.writeToParcel(out, flags)
        }
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rating)
        }
        // date is written as a Serializable, which also encodes null, so unlike media, rating and
        // cta it has no presence flag.
        out.writeSerializable(date)
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
        // Buttons follow as a count and then each button's own encoding.
        out.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineEntry> = ParcelCreators(12)
    }
}
