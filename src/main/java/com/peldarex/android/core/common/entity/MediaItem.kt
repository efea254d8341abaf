/*
 * Describes a media item kept in Room's media_item table and passed as a Parcelable, and builds
 * its display URL. buildUrl prefers an explicit url; otherwise it derives one from the id and a
 * base URL, adding the size only when both dimensions are positive. isDefault is left out of the
 * table but still written to parcels.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.compat.ViewUtils2
import app.resources5.MediaUrlProvider

@Entity(tableName = "media_item")
data class MediaItem(
        @field:PrimaryKey
        var id: String = "",
        var type: String = "",
        var url: String? = null,
        var width: Int = 0,
        var height: Int = 0,
        @field:Ignore
        var isDefault: Boolean = false) : Parcelable {

    // Same as the primary constructor with isDefault set to false
    constructor(
            id: String = "",
            type: String = "",
            url: String? = null,
            width: Int = 0,
            height: Int = 0) : this(id, type, url, width, height, false)

    /**
     * Example: width 300 and height 0 skips the size step and returns the base URL unchanged.
     */
    private fun generateImageUrlFromId(imageUrl: String?): String? {
        var imageUrl = imageUrl
        if (width > 0 && height > 0) {
            imageUrl = ViewUtils2.addSizeToUrl(width, height, imageUrl)
        }

        return imageUrl
    }

    /**
     * Returns null when url is null or empty and id is blank.
     */
    fun buildUrl(baseMediaUrl: MediaUrlProvider): String? {
        return if (!url.isNullOrEmpty()) {
            url
        } else if (id.isBlank()) {
            null
        } else {
            val base = ViewUtils2.buildImageUrl(baseMediaUrl.baseUrl, id)
            generateImageUrlFromId(base)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // Kept in the parcel even though Room does not store it, encoded as 1 or 0.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            // Reads in writeToParcel's order; id and type are written from non-null fields, so the
            // !! reads hold, while url may come back null.
            val mediaItem = MediaItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0)

            return mediaItem
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
