/*
 * Abstract base for discover-feed entries. Subclasses supply `getType` and `getDefaultMediaItem`.
 * All the `is*` checks and `typeString` derive from `getType`, while the size, aspect ratio and
 * media URLs derive from the default media item.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.ShubiProps
import app.compat.orZero
import app.compat.ViewUtils2

abstract class DiscoverItem(
    open var title: String = "",
    open var shouldBeTracked: Boolean = false,
    open var isInHotSection: Boolean = false,
    open var isInPremiumResultsSection: Boolean = false,
    open var shubiProps: ShubiProps = ShubiProps()
) : BasicEntity(), Parcelable {

    open fun getDefaultMediaItem(): MediaItem? = null

    open fun getType(): Int = TYPE_UNDEFINED
    /**
     * With no default media item, the null width or height is passed to `orZero`.
     */
    open fun getHeight(): Int = getDefaultMediaItem()?.height.orZero()
    open fun getWidth(): Int = getDefaultMediaItem()?.width.orZero()

    /**
     * Appends the media item's id to `mediaUrl`, and returns null when there is no default media
     * item.
     */
    open fun getDefaultMediaUrl(): String? = getDefaultMediaItem()?.let { mediaUrl + it.id }

    open fun getDefaultMediaUrl(width: Int): String? =
        getDefaultMediaUrl()?.let { ViewUtils2.scaleUrlToWidth(width, it) }

    /**
     * Calls `getDefaultMediaUrl()` twice, once to test it and once to scale it.
     */
    open fun getDefaultMediaUrl(width: Int, height: Int): String? =
        if (getDefaultMediaUrl() != null) ViewUtils2.scaleUrl(width, height, getDefaultMediaUrl()) else null

    /**
     * Computes height divided by width as a Double, so 600 over 400 gives 1.5. A width of 0 yields
     * Infinity, or NaN when the height is also 0.
     */
    open fun getMediaDimensionRatio(): Double {
        return getHeight().toDouble() / getWidth()
    }

    val isSelection: Boolean
        get() = getType() == TYPE_SELECTION

    private val isAction: Boolean
        get() = getType() == TYPE_ACTION

    private val isProSellerItem: Boolean
        get() = getType() == TYPE_PRO_SELLER_ITEM

    val isShopWindow: Boolean
        get() = getType() == TYPE_SHOP_WINDOW

    val isItem: Boolean
        get() = getType() == TYPE_ITEM

    val isComponent: Boolean
        get() = getType() == TYPE_COMPONENT

    /**
     * Pro-seller items report the same type string as plain items. Components, undefined items and
     * understitial windows fall through to `UNKNOWN`.
     */
    val typeString: String
        get() {
            return when {
                isShopWindow -> ItemType.SHOP.type
                isItem || isProSellerItem -> ItemType.ITEM.type
                isSelection -> ItemType.COLLECTION.type
                isAction -> ItemType.ACTION_ITEM.type
                else -> ItemType.UNKNOWN.type
            }
        }
}
