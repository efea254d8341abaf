package textevents

import com.peldarex.android.feature.listing.ui.DeliveryCostView
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal

/**
 * Tells a [DeliveryCostView]'s shipping price listener that the typed postage changed (kind 7, the
 * only one).
 */
class TextChangeConsumer(private val view: DeliveryCostView, private val kind: Int) : Consumer<CharSequence> {
    override fun accept(text: CharSequence) {
        // The typed postage as a number; an empty or unparsable field counts as zero.
        view.shippingPriceListener?.invoke(text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO)
    }
}
