/*
 * Describes a shop entry in the discover feed, with its images, an optional owner and
 * call-to-action styling, and carries it through an Android Parcel. writeToParcel and CREATOR
 * share one positional layout. The image list is written with a count prefix, and the owner with a
 * presence flag. Equality and hashing use only id.
 */
package com.peldarex.elisa.core.entity.item

import common.ActionDefaults

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.ShubiProps
import com.peldarex.elisa.core.entity.User

data class ShopWindowItem(
    override var id: String = "",
    override var mediaUrl: String = "",
    override var shouldBeTracked: Boolean = false,
    override var shubiProps: ShubiProps = ShubiProps(),
    var shopImages: List<MediaItem> = ActionDefaults.emptyImages,
    var shopOwner: User? = null,
    var ctaText: String = "",
    var ctaButtonColor: String = "#000000",
    var itemCount: Int = 0,
    var opaqueData: String = ""
) : DiscoverItem(), Parcelable {

    /**
     * Joins the fields with no separators and leaves out id, so the output cannot be split back
     * into its fields.
     */
    override fun toString(): String {
        return "$shopImages$shopOwner$ctaText$ctaButtonColor$itemCount$opaqueData"
    }

    /**
     * This overrides the equality that the data class generates. Two items with the same id are
     * equal even when their images, owner or text differ, and hashCode below keeps that consistent
     * for sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ShopWindowItem::class.java != other::class.java) {
            return false
        }
        val otherArticle = other as ShopWindowItem
        return id == otherArticle.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaUrl)
        // The Boolean travels as an int: 1 for true, 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (shouldBeTracked) 1 else 0)
        shubiProps.writeToParcel(dest, flags)
        // The count comes first so the reader knows how many MediaItem bodies to read. For
        // example, 3 images write 3 and then three bodies, and an empty list writes only 0.
        dest.writeInt(shopImages.size)
        for (mediaItem in shopImages) {
            mediaItem.writeToParcel(dest, flags)
        }
        shopOwner?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(ctaText)
        dest.writeString(ctaButtonColor)
        dest.writeInt(itemCount)
        dest.writeString(opaqueData)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopWindowItem> {
            // The named arguments are evaluated in source order, so the reads follow the same
            // sequence writeToParcel used.
            override fun createFromParcel(source: Parcel) = ShopWindowItem(
                id = source.readString()!!,
                mediaUrl = source.readString()!!,
                shouldBeTracked = source.readInt() != 0,
                shubiProps = ShubiProps.CREATOR.createFromParcel(source),
                shopImages = List(source.readInt()) { MediaItem.CREATOR.createFromParcel(source) },
                shopOwner = if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source),
                ctaText = source.readString()!!,
                ctaButtonColor = source.readString()!!,
                itemCount = source.readInt(),
                opaqueData = source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ShopWindowItem>(size)
        }
    }
}
