/*
 * Holds optional title, body and flagId text plus three boolean switches, and writes them to and
 * reads them from an Android Parcel. writeToParcel and CREATOR must handle the fields in the same
 * order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CollectEmailConfiguration(
    val title: String? = null,
    val body: String? = null,
    val flagId: String? = null,
    val forDispute: Boolean = false,
    val forUnlock: Boolean = false,
    val showListAsCollection: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.body)
        dest.writeString(this.flagId)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (this.forDispute) 1 else 0)
        dest.writeInt(if (this.forUnlock) 1 else 0)
        dest.writeInt(if (this.showListAsCollection) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        public val CREATOR: Parcelable.Creator<CollectEmailConfiguration> = object : Parcelable.Creator<CollectEmailConfiguration> {
            // Fields are read back in exactly the order writeToParcel wrote them; readString may
            // return null, which the nullable text fields accept as is.
            override fun createFromParcel(parcel: Parcel): CollectEmailConfiguration {
                return CollectEmailConfiguration(
                    title = parcel.readString(),
                    body = parcel.readString(),
                    flagId = parcel.readString(),
                    forDispute = parcel.readInt() != 0,
                    forUnlock = parcel.readInt() != 0,
                    showListAsCollection = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CollectEmailConfiguration?> = arrayOfNulls(size)
        }
    }
}
