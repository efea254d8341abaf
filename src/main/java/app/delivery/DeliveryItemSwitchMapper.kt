/*
 * Routes each remote delivery item to one of two mappers by its type string, so a mixed list maps
 * to separators and options.
 */
package app.delivery

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryItem

class DeliveryItemSwitchMapper(
    private val separatorMapper: SeparatorItemMapper,
    private val optionMapper: DeliveryOptionItemMapper
) : Mapper<RemoteDeliveryItem, DeliveryItem> {

    override fun map(objectToMap: RemoteDeliveryItem): DeliveryItem {
        val apItemModel = objectToMap
        // The literal comes first, so a null type is safe and falls to the option mapper; matching
        // is exact and case-sensitive, so "Separator" is an option.
        return if ("separator" == apItemModel.type) {
            separatorMapper.map(apItemModel)
        } else {
            optionMapper.map(apItemModel)
        }
    }
}
