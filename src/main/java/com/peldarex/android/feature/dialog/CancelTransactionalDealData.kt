/*
 * Carries a deal's identifiers, its source and whether the user is the seller, so they can be
 * passed through a Parcel. writeToParcel fixes the field order itemId, chatId, myId, otherUserId,
 * isUserSeller, source, and CREATOR must read them back in that order.
 */
package com.peldarex.android.feature.dialog

import android.os.Parcel
import android.os.Parcelable
import app.checkout.parcel.ParcelCreator

data class CancelTransactionalDealData(
    val itemId: String?,
    val chatId: String?,
    val myId: String,
    val otherUserId: String,
    val source: String,
    val isUserSeller: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelTransactionalDealData> = ParcelCreator(2)
    }

    /**
     * Zero: the written fields contain no file descriptors.
     */
    override fun describeContents(): Int = 0

    // isUserSeller is hashed and printed before source
    override fun hashCode(): Int {
        // A null itemId or chatId contributes 0, so both nulls and equal strings give matching
        // hashes.
        var result = itemId?.hashCode() ?: 0
        result = result * 31 + (chatId?.hashCode() ?: 0)
        result = result * 31 + myId.hashCode()
        result = result * 31 + otherUserId.hashCode()
        result = result * 31 + isUserSeller.hashCode()
        return result * 31 + source.hashCode()
    }

    override fun toString(): String =
        "CancelTransactionalDealData(itemId=$itemId, chatId=$chatId, myId=$myId, otherUserId=$otherUserId, " +
            "isUserSeller=$isUserSeller, source=$source)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(chatId)
        dest.writeString(myId)
        dest.writeString(otherUserId)
        // The Boolean is written as an Int, 1 for true and 0 for false.
        dest.writeInt(if (isUserSeller) 1 else 0)
        dest.writeString(source)
    }
}
