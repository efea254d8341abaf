/*
 * Base for discoverable entries whose subclasses supply `type` and `defaultMediaItem`. From those
 * two values the class derives a media URL and its scaled variants, the media size and aspect
 * ratio, and a string kind. The base versions return `TYPE_UNDEFINED` and no media item, so every
 * `is` check is false and every URL is null until a subclass overrides them.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ShubiProps
import app.compat.ViewUtils2
import app.compat.unbox

abstract class DiscoverItem(

    open var title: String = "",
    open var shouldBeTracked: Boolean = false,
    open var isInHotSection: Boolean = false,
    open var isInPremiumResultsSection: Boolean = false,
    open var shubiProps: ShubiProps = ShubiProps()

) : BasicEntity(), Parcelable {

    /**
     * Builds the URL as the media base plus the media id. It is null whenever defaultMediaItem
     * is null, and the sized variants stay null too.
     */
    open val defaultMediaUrl: String? get() = defaultMediaItem?.let { "$mediaUrl${it.id}" }

    /**
     * The width-only overload passes the URL to `ViewUtils2.scaleUrlToWidth`, and the two-argument
     * one to `scaleUrl`. Both skip the call and return null when there is no base URL.
     */
    open fun getDefaultMediaUrl(width: Int): String? {
        return defaultMediaUrl?.let { ViewUtils2.scaleUrlToWidth(width, it) }
    }

    open fun getDefaultMediaUrl(width: Int, height: Int): String? = defaultMediaUrl?.let { ViewUtils2.scaleUrl(width, height, it) }

    open val defaultMediaItem: MediaItem? get() = null

    val isItem: Boolean get() = type == TYPE_ITEM
    val isShopWindow: Boolean get() = type == TYPE_SHOP_WINDOW
    val isSelection: Boolean get() = type == TYPE_SELECTION
    private val isAction: Boolean get() = type == TYPE_ACTION
    val isComponent: Boolean get() = type == TYPE_COMPONENT
    open fun getHeight(): Int = defaultMediaItem?.height.unbox()
    open fun getWidth(): Int = defaultMediaItem?.width.unbox()
    /**
     * Divides as doubles, so a 600-high, 400-wide image gives 1.5. A zero width yields Infinity or
     * NaN instead of throwing.
     */
    open val mediaDimensionRatio: Double
        get() = getHeight().toDouble() / getWidth().toDouble()

    private fun isProSellerItem(): Boolean {
        return type == TYPE_PRO_SELLER_ITEM
    }

    /**
     * Subclasses override this with one of the `DiscoverItemKt` codes, and every `is` check and
     * `typeString` compare against it.
     */
    open val type: Int
        get() = TYPE_UNDEFINED

    /**
     * Checks run in order, and both `TYPE_ITEM` and `TYPE_PRO_SELLER_ITEM` map to `ItemType.ITEM`.
     * Undefined, understitial and component codes fall through to `UNKNOWN`.
     */
    val typeString: String
        get() = when {
            isShopWindow -> ItemType.SHOP.type
            isItem || isProSellerItem() -> ItemType.ITEM.type
            isSelection -> ItemType.COLLECTION.type
            isAction -> ItemType.ACTION_ITEM.type
            else -> ItemType.UNKNOWN.type
        }
}
