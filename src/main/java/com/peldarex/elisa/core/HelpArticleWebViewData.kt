/*
 * Carries a help article id plus item, chat, user and price context, with hand-written Parcelable
 * code. writeToParcel and CREATOR.createFromParcel must handle the eleven fields in the same
 * order, because a Parcel holds values without field names.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

data class HelpArticleWebViewData(
    var articleId: String,
    val itemId: String? = "",
    val chatId: String? = "",
    val myId: String = "",
    val otherUserId: String = "",
    val isUserSeller: Boolean = false,
    val source: String = "",
    val imageUrl: String? = "",
    val itemTitle: String? = "",
    val formattedItemPrice: String? = "",
    val formattedDeliveryPrice: String? = "",
) : Parcelable {
    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(articleId)
        out.writeString(itemId)
        out.writeString(chatId)
        out.writeString(myId)
        out.writeString(otherUserId)
        // The Boolean is written as 1 or 0, and it reads back as true for any nonzero int.
        out.writeInt(if (isUserSeller) 1 else 0)
        out.writeString(source)
        out.writeString(imageUrl)
        out.writeString(itemTitle)
        out.writeString(formattedItemPrice)
        out.writeString(formattedDeliveryPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpArticleWebViewData> =
            object : Parcelable.Creator<HelpArticleWebViewData> {
                override fun createFromParcel(parcel: Parcel): HelpArticleWebViewData =
                    HelpArticleWebViewData(
                        articleId = parcel.readString().orEmpty(),
                        itemId = parcel.readString(),
                        chatId = parcel.readString(),
                        myId = parcel.readString().orEmpty(),
                        otherUserId = parcel.readString().orEmpty(),
                        isUserSeller = parcel.readInt() != 0,
                        source = parcel.readString().orEmpty(),
                        imageUrl = parcel.readString(),
                        itemTitle = parcel.readString(),
                        formattedItemPrice = parcel.readString(),
                        formattedDeliveryPrice = parcel.readString(),
                    )

                // Builds arrays of this type for the framework; every entry starts as null.
                override fun newArray(size: Int): Array<HelpArticleWebViewData?> = arrayOfNulls(size)
            }
    }
}
