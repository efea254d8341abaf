/*
 * Parcelable discover item for a collection, with several optional media variants, an item count,
 * a link and a description. Every field has a default, so an empty instance can be built and
 * filled in later. It exposes mediaItem as its default media, and its identity rests on id alone.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ShubiProps
import kotlinx.parcelize.Parcelize

@Parcelize
data class Collection(
        override var id: String = "",
        override var mediaUrl: String = "",
        override var shouldBeTracked: Boolean = false,
        override var shubiProps: ShubiProps = ShubiProps(),
        override var title: String = "",

        var media: MediaItem? = null,
        var mediaItem: MediaItem? = null,
        var mediaItemPortrait: MediaItem? = null,
        var mediaItemLandscape: MediaItem? = null,
        var itemCount: Int = 0,
        var url: String = "",
        var description: String = ""

) : DiscoverItem(), Parcelable {
    override val defaultMediaItem: MediaItem?
        get() = mediaItem

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // An exact class match is required, so instances of any subclass never equal a Collection.
        // Beyond that, only id is compared: two collections with the same id but different titles
        // are equal.
        if (null == other || Collection::class.java != other.javaClass) return false
        return id == (other as Collection).id
    }

    /**
     * Hashes id only, which matches equals, so hash-based sets and maps treat collections with the
     * same id as duplicates.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
