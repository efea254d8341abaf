/*
 * Carries the data for a help article screen between Android components as a Parcelable.
 * writeToParcel writes all eleven fields in declaration order, and the Creator has to read them
 * back in that same order. Nullable strings go in with writeString, which also accepts null.
 */
package com.peldarex.android.core.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Only articleId can be reassigned after construction; every other field has a default, mostly an
 * empty string.
 */
data class HelpArticleWebViewData(var articleId: String,
                                  val itemId: String? = "",
                                  val chatId: String? = "",
                                  val myId: String = "",
                                  val otherUserId: String = "",
                                  val isUserSeller: Boolean = false,
                                  val source: String = "",
                                  val imageUrl: String? = "",
                                  val itemTitle: String? = "",
                                  val formattedItemPrice: String? = "",
                                  val formattedDeliveryPrice: String? = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleId)
        dest.writeString(itemId)
        dest.writeString(chatId)
        dest.writeString(myId)
        dest.writeString(otherUserId)
        // Parcel has no plain boolean write used here, so the flag is stored as 1 for a seller and
        // 0 otherwise.
        dest.writeInt(if (isUserSeller) 1 else 0)
        dest.writeString(source)
        dest.writeString(imageUrl)
        dest.writeString(itemTitle)
        dest.writeString(formattedItemPrice)
        dest.writeString(formattedDeliveryPrice)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HelpArticleWebViewData> = HelpArticleWebViewDataCreator()

    }

}
