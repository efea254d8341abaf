/*
 * Builds an InboxItem from its remote form and fills every missing field with a default instead of
 * failing. Left and right components go through mapComponent, which hands icons to the injected
 * imageAssetMapper. Actions for the item and for each CTA are parsed by the same helper. The two
 * injected colours supply the tag defaults.
 */
package app.mapper2

import app.compat.orFalse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.inbox.InboxItemComponent
import com.peldarex.android.core.common.entity.inbox.InboxItemContent
import com.peldarex.android.core.common.entity.inbox.InboxItemTag
import com.peldarex.android.core.common.entity.inbox.ItemMediaStyle
import com.peldarex.android.core.common.util.icons.ImageAsset
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemoteInboxItem

import core.toPeldarexActions

import org.joda.time.DateTime

class InboxItemMapper(
    val imageAssetMapper: Mapper<RemoteIconAsset, ImageAssetDTO>,
    val whiteColor: String,
    val darkGreen75Color: String
) : Mapper<RemoteInboxItem, InboxItem> {

    /**
     * A null component gives InboxItemComponent.NONE, and a component without an asset gets
     * ImageAssetDTO.NONE. A mapped asset is cast to ImageAsset, so a mapper that returns another
     * type throws.
     */
    fun mapComponent(component: RemoteInboxItem.Component?): InboxItemComponent {
        if (component == null) {
            return InboxItemComponent.NONE
        }
        val asset: RemoteIconAsset? = component.asset
        return InboxItemComponent(
            mediaStyle = ItemMediaStyle.from(component.type),
            asset = if (asset == null) ImageAssetDTO.NONE else imageAssetMapper.map(asset) as ImageAsset,
            imageUrl = component.url
        )
    }

    override fun map(objectToMap: RemoteInboxItem, ): InboxItem {
        // A missing date becomes the moment of mapping, via DateTime(). Seen and cancelled default
        // to false, and missing lists and maps become empty.
        return InboxItem(
            id = objectToMap.id ?: "",
            date = objectToMap.date ?: DateTime(),
            isSeen = objectToMap.seen.orFalse(),
            isCancelled = objectToMap.cancelled.orFalse(),
            content = InboxItemContent(
                header = objectToMap.content?.header ?: "",
                body = objectToMap.content?.body ?: ""
            ),
            actions = toPeldarexActions(objectToMap.action),
            ctas = objectToMap.cta?.map {
                // Each CTA gets its own actions and a type parsed by InboxCta.Type.from, and a
                // missing label becomes empty.
                InboxCta(
                    label = it.label ?: "",
                    actions = toPeldarexActions(it.action),
                    type = InboxCta.Type.from(it.type),
                    shubiProperties = it.shubiProps ?: emptyMap()
                )
            } ?: emptyList(),
            leftComponent = mapComponent(objectToMap.left),
            rightComponent = mapComponent(objectToMap.right),
            tags = objectToMap.tags?.map {
                // Missing tag colours fall back to the injected dark green for text and border,
                // and to white for fill.
                InboxItemTag(
                    colors = InboxItemTag.Colors(
                        text = it.colors?.text ?: darkGreen75Color,
                        fill = it.colors?.fill ?: whiteColor,
                        border = it.colors?.border ?: darkGreen75Color
                    ),
                    label = it.label ?: ""
                )
            } ?: emptyList(),
            shubiProperties = objectToMap.shubiProps ?: emptyMap()
        )
    }
}
