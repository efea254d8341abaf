/*
 * Carries a deal card's title, surtitle, optional media, price and shipping, and writes them to a
 * Parcel by hand. writeToParcel and the CREATOR's createFromParcel must agree on one field order:
 * title, surtitle, a media presence flag plus the media if present, then price, then shipping.
 * Price and shipping write themselves through their own writeToParcel and CREATOR, so their field
 * order is part of this layout too.
 */
package com.peldarex.elisa.core.entity.zalsaLor

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.MediaItem
import kotlinx.parcelize.parcelableCreator

data class DealCard(
    var title: String = "",
    var surtitle: String = "",
    var media: MediaItem? = null,
    val price: ZalsaLorPrice = ZalsaLorPrice(),
    val shipping: DealCardShipping = DealCardShipping()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(surtitle)
        // The int flag comes before the media so the reader knows whether media bytes follow;
        // skipping it for null would shift every later field.
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media!!.writeToParcel(parcel, flags)
        }
        price.writeToParcel(parcel, flags)
        shipping.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCard> = object : Parcelable.Creator<DealCard> {
            override fun createFromParcel(parcel: Parcel): DealCard {
                // The !! assumes both strings were written non-null; a null read here throws
                // NullPointerException.
                val title = parcel.readString()!!
                val surtitle = parcel.readString()!!
                // 0 marks a missing media item
                val media = if (parcel.readInt() == 0) null else parcelableCreator<MediaItem>().createFromParcel(parcel)
                val price = ZalsaLorPrice.CREATOR.createFromParcel(parcel)
                val shipping = DealCardShipping.CREATOR.createFromParcel(parcel)
                return DealCard(title, surtitle, media, price, shipping)
            }

            override fun newArray(size: Int): Array<DealCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
