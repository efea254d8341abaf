/*
 * Builds the option variant of a delivery item from a remote item, turning missing strings into ""
 * and a missing icon into ImageAssetDTO.NONE. Only the icon is delegated, to the injected mapper.
 * The call action goes through toPeldarexActions.
 */
package app.delivery

import app.compat.ViewUtils2
import app.mapper2.RemoteEntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryItem
import core.toPeldarexActions

class DeliveryOptionItemMapper(private val iconMapper: RemoteEntityMapper) :
    Mapper<RemoteDeliveryItem, DeliveryItem.Option> {

    override fun map(objectToMap: RemoteDeliveryItem): DeliveryItem.Option {
        val title = objectToMap.title
        val description = objectToMap.description
        val icon = objectToMap.icon
        val imageAssetDTO =
            if (icon != null) iconMapper.map(icon) as ImageAssetDTO else ImageAssetDTO.NONE
        val badgeLabel = objectToMap.badgeLabel
        // selected is read through ViewUtils2.isTrue rather than used directly.
        val isSelected = ViewUtils2.isTrue(objectToMap.selected)
        val actions = toPeldarexActions(objectToMap.ctaAction)
        return DeliveryItem.Option(
            title = title ?: "",
            description = description ?: "",
            icon = imageAssetDTO,
            badgeLabel = badgeLabel ?: "",
            selected = isSelected,
            actions = actions
        )
    }
}
