/*
 * Maps either a remote action item or a remote collection, with the constructor's `kind` fixing
 * which one for the mapper's lifetime. Both branches fill shared fields the same way: id, base
 * media URL, tracking flag, shubi props and title. Nested media and shubi props go through the
 * injected mappers.
 */
package app.mapper2

import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.core.common.entity.item.Collection
import com.peldarex.android.core.network.entity.RemoteActionItem
import com.peldarex.android.core.network.entity.RemoteCollection
import core.toPeldarexActions

class ItemMapper(
    private val shubiPropsMapper: RemoteEntityMapper2,
    private val mediaItemMapper: ItemMapper2,
    private val context: MediaUrlProvider,
    private val kind: Int
) : Mapper<Any, Any> {

    /**
     * Passing an input that does not match the configured `kind` throws ClassCastException at the
     * cast.
     */
    override fun map(_from: Any): Any {
        // kind 0 maps a RemoteActionItem, any other kind a RemoteCollection
        return when (kind) {
            // Missing text fields become empty strings. A missing shubi block becomes a default
            // `ShubiProps`, a null tracking flag becomes false, and `mediaItem` stays null when
            // `media` is absent.
            0 -> {
                val from = _from as RemoteActionItem
                // The mediaUrl always comes from the provider's baseUrl and never from the remote item.
                ActionItem(
                    id = from.id.orEmpty(),
                    mediaUrl = context.baseUrl,
                    shouldBeTracked = ViewUtils2.orFalse(from.shouldTrack),
                    shubiProps = from.shubiProps?.let { shubiPropsMapper.map(it) as ShubiProps } ?: ShubiProps(),
                    title = from.title.orEmpty(),
                    mediaItem = from.media?.let { mediaItemMapper.map(it) as MediaItem },
                    ctaText = from.cta.orEmpty(),
                    ctaButtonColor = from.ctaColor.orEmpty(),
                    designType = from.designType.orEmpty(),
                    actions = toPeldarexActions(from.actions)
                )
            }
            else -> {
                // Here `media` goes through the injected media mapper, while the three id fields
                // are wrapped directly.
                val from = _from as RemoteCollection

                // mediaItem, mediaItemLandscape and mediaItemPortrait wrap the raw media ids in MediaItem and stay
                // null when an id is missing. url is taken from the remote url field.
                Collection(
                    id = from.id.orEmpty(),
                    mediaUrl = context.baseUrl,
                    shouldBeTracked = ViewUtils2.orFalse(from.shouldTrack),
                    shubiProps = from.shubiProps?.let { shubiPropsMapper.map(it) as ShubiProps } ?: ShubiProps(),
                    title = from.title.orEmpty(),
                    media = from.media?.let { mediaItemMapper.map(it) as MediaItem },
                    mediaItem = from.mediaId?.let { MediaItem(it) },
                    mediaItemLandscape = from.mediaIdLandscape?.let { MediaItem(it) },
                    mediaItemPortrait = from.mediaIdPortrait?.let { MediaItem(it) },
                    itemCount = ViewUtils.unboxInt(from.count),
                    url = from.url.orEmpty(),
                    description = from.description.orEmpty()
                )
            }
        }
    }
}
