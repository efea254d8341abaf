/*
 * Holds a deal card's title, surtitle, optional media, price and shipping, and flattens them into
 * an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: title, surtitle, a media flag, the media if present, price, then shipping. Price and
 * shipping write their own fields inline, so their write and read orders must match too.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.MediaItem

data class DealCard(var title: String = "",
                    var surtitle: String = "",
                    var media: MediaItem? = null,
                    val price: ZalsaLorPrice = ZalsaLorPrice(),
                    val shipping: DealCardShipping = DealCardShipping()): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(surtitle)
        val media = this.media
        // A 0 or 1 int tells the reader whether MediaItem data follows. For example, null media
        // writes only 0 and no media data.
        if (media == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            media.writeToParcel(dest, flags)
        }
        price.writeToParcel(dest, flags)
        shipping.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCard> = object : Parcelable.Creator<DealCard> {

            // Reads the fields in write order; the non-null title and surtitle are always written,
            // so the !! reads hold.
            override fun createFromParcel(parcel: Parcel): DealCard = DealCard(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null
                    else MediaItem.CREATOR.createFromParcel(parcel),
                    ZalsaLorPrice.CREATOR.createFromParcel(parcel),
                    DealCardShipping.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DealCard?> = arrayOfNulls(size)
        }
    }
}
