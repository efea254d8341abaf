/*
 * Maps a remote delivery item to a separator that keeps only its title, with "" when the title is
 * null.
 */
package app.delivery

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryItem

class SeparatorItemMapper : Mapper<RemoteDeliveryItem, DeliveryItem.Separator> {

    override fun map(objectToMap: RemoteDeliveryItem): DeliveryItem.Separator {
        return DeliveryItem.Separator(objectToMap.title ?: "")
    }
}
