/*
 * Describes a shop window entry: the inherited id, media URL, tracking flag and props, plus shop
 * images, an optional owner and call-to-action fields. Equality and hashing use the id alone, so
 * two entries with the same id match even when their other fields differ. writeToParcel and
 * CREATOR must stay in step field by field, because the parcel holds only a sequence of values and
 * no names.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User

data class ShopWindowItem constructor(
    override var id: String = "",
    override var mediaUrl: String = "",
    override var shouldBeTracked: Boolean = false,
    override var shubiProps: ShubiProps = ShubiProps(),
    var shopImages: List<MediaItem> = emptyList(),
    var shopOwner: User? = null,
    var ctaText: String = "",
    var ctaButtonColor: String = "#000000",
    var itemCount: Int = 0,
    var opaqueData: String = ""
) : DiscoverItem(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes rather than using is, so a subclass instance never equals
        // a ShopWindowItem; the destructured first component is id.
        return if (other == null || ShopWindowItem::class.java != other::class.java) {
            false
        } else {
            val (id1) = other as ShopWindowItem
            id == id1
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Leaves out the id, media URL, tracking flag and props, and joins the remaining fields
        // with no separators.
        return "" + shopImages + shopOwner + ctaText + ctaButtonColor + itemCount + opaqueData
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mediaUrl)
        parcel.writeInt(if (shouldBeTracked) 1 else 0)
        shubiProps.writeToParcel(parcel, flags)

        // Writes the image count first, for example 2 followed by two image records, so the reader
        // knows how many records to read.
        parcel.writeInt(shopImages.size)
        for (shopImage in shopImages) {
            shopImage.writeToParcel(parcel, flags)
        }

        // A presence flag comes before the owner: 0 alone for null, or 1 followed by the user
        // data.
        if (shopOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shopOwner?.writeToParcel(parcel, flags)
        }

        parcel.writeString(ctaText)
        parcel.writeString(ctaButtonColor)
        parcel.writeInt(itemCount)
        parcel.writeString(opaqueData)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopWindowItem> = object : Parcelable.Creator<ShopWindowItem> {

            override fun createFromParcel(parcel: Parcel): ShopWindowItem {
                val id = parcel.readString()!!
                val mediaUrl = parcel.readString()!!
                val shouldBeTracked = parcel.readInt() != 0
                val shubiProps = ShubiProps.CREATOR.createFromParcel(parcel)

                val imageCount = parcel.readInt()
                val shopImages: MutableList<MediaItem> = ArrayList(imageCount)

                var index = 0
                // Loops exactly imageCount times, so a count of 0 skips the loop and leaves the
                // list empty.
                while (index != imageCount) {
                    shopImages.add(MediaItem.CREATOR.createFromParcel(parcel))
                    ++index
                }

                // Arguments are evaluated left to right, so the owner flag, the strings and the
                // item count are read in the order they were written.
                return ShopWindowItem(
                    id,
                    mediaUrl,
                    shouldBeTracked,
                    shubiProps,
                    shopImages,
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShopWindowItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
