/*
 * Holds optional texts and flags that customise the collect email page, and flattens them into a
 * Parcel so the page setup can pass between Android components. writeToParcel writes the three
 * strings first, then the three flags, and CREATOR builds instances back from that stream in the
 * same order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.ParcelCreator

/**
 * Possible configuration parameters to customize collect email page
 */
data class CollectEmailConfiguration(
    val title: String? = null,
    val body: String? = null,
    val flagId: String? = null,
    val forDispute: Boolean = false,
    val forUnlock: Boolean = false,
    val showListAsCollection: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
        out.writeString(flagId)
        // Each flag is stored as an int, 1 for true and 0 for false, so forDispute = true writes
        // 1.
        out.writeInt(if (forDispute) 1 else 0)
        out.writeInt(if (forUnlock) 1 else 0)
        out.writeInt(if (showListAsCollection) 1 else 0)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<CollectEmailConfiguration> = ParcelCreator(7)
    }
}
