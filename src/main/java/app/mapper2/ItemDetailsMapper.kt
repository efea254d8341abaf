/*
 * Converts RemoteItemDetails into Chat.ItemDetails, copying id, title, sold flag and media id as
 * they are and delegating the price to the injected ItemPriceMapper.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.network.entity.RemoteItemDetails

class ItemDetailsMapper(private val priceMapper: ItemPriceMapper) : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemoteItemDetails

        return Chat.ItemDetails(
            id = r.id,
            title = r.title,
            price = priceMapper.map(r.price) as Chat.ItemPrice,
            isSold = r.isSold,
            mediaId = r.mediaId
        )
    }
}
