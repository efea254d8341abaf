/*
 * Describes one discover entry with media, a user and call-to-action styling, whose identity is
 * its id alone.
 */
package com.peldarex.android.core.network.entity

data class RemoteShopWindowItem(
    var id: String? = null,
    val type: String? = null,
    val media: List<RemoteMediaItem>? = null,
    var user: RemoteUser? = null,
    var cta: String? = null,
    var ctaColor: String? = null,
    var itemCount: Int? = null,
    var shouldTrack: Boolean? = null,
    val shubiProps: RemoteShubiProps? = null,
    var od: String? = null
) : RemoteDiscoverItemComponent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclasses never match, and two items with
        // null ids compare equal.
        return if (other == null || RemoteShopWindowItem::class.java != other.javaClass) false else id == (other as RemoteShopWindowItem).id
    }

    /**
     * Matches equals, and a null id hashes to 0 through Kotlin's nullable hashCode extension.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "RemoteShopWindowItem(id=$id, type=$type, media=$media, user=$user, " +
                "cta=$cta, ctaColor=$ctaColor, itemCount=$itemCount, shouldTrack=$shouldTrack, " +
                "shubiProps=$shubiProps, od=$od)"
    }
}
