package shipping

import app.error.ErrorUtils
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemotePriceQuoteResponse
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import java.util.Currency

/**
 * Maps a shipping quote response of [service] to the item's quotes. A response that is not a
 * success throws its errors; a missing result gives no quotes. Within a quote a missing value
 * becomes 0.00, a missing currency EUR and a missing service or icon id an empty string.
 */
class QuoteResponseMapper(
    private val service: Any,
    private val kind: Int,
) : Function<PeldarexResponse<List<RemotePriceQuoteResponse>>, List<ItemShippingPriceQuote>> {

    override fun apply(response: PeldarexResponse<List<RemotePriceQuoteResponse>>): List<ItemShippingPriceQuote> {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        return response.result.orEmpty().map { quote ->
            val price = Price(BigDecimal(quote.price.value ?: "0.00"), Currency.getInstance(quote.price.currency ?: "EUR"))
            ItemShippingPriceQuote(price, quote.service ?: "", quote.iconId ?: "", quote.selected)
        }
    }
}
