/*
 * Carries the ids needed to share an image into a chat, plus two flags, and writes them to a
 * Parcel as four strings followed by the flags as ints, 1 for true and 0 for false; this order of
 * writes is the parcel layout.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator

public data class ShareImageInformation(
        val itemId: String,
        val chatId: String,
        val respondToActivityId: String,
        val ownUserId: String,
        val isProofOfPostage: Boolean,
        val isNewApi: Boolean) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<ShareImageInformation> = IndexedParcelCreator(10)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(chatId)
        out.writeString(respondToActivityId)
        out.writeString(ownUserId)
        out.writeInt(if (isProofOfPostage) 1 else 0)
        out.writeInt(if (isNewApi) 1 else 0)
    }
}
