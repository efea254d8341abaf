/*
 * Reacts to a delivery price entered on a selling option card. In mode 0 it shows a short toast
 * with the maximum shipping price error, built from the card currency's symbol and the given
 * amount.
 */
package app.policy

import android.widget.Toast
import app.resources6.StringResources
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionCardView
import java.math.BigDecimal

// mode 0 shows the maximum shipping price error, any other mode only reads the card's information
internal class SellingOptionPriceAction(
    private val cardView: SellingOptionCardView,
    private val mode: Int
) : (BigDecimal) -> Unit {
    override fun invoke(input: BigDecimal) {
        when (mode) {
            0 -> Toast.makeText(
                cardView.context,
                cardView.context?.run {
                    // This runs only when the card's context is non-null; the format string
                    // receives the currency symbol first and then the amount.
                    getString(
                        StringResources.shipping_price_max_error,
                        cardView.additionalInformation.currency.symbol,
                        input
                    )
                },
                Toast.LENGTH_SHORT
            ).show()
            else -> cardView.additionalInformation
        }
    }
}
