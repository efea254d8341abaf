/*
 * Converts RemoteItemPriceDetails into Chat.ItemPrice by copying amount, currency and formatted
 * amount unchanged, without substituting defaults.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.network.entity.RemoteItemPriceDetails

class ItemPriceMapper : Mapper<Any, Any> {
    override fun map(input: Any?): Any {
        val r = input as RemoteItemPriceDetails

        return Chat.ItemPrice(
            amount = r.amount,
            currency = r.currency,
            formattedAmount = r.formattedAmount
        )
    }
}
