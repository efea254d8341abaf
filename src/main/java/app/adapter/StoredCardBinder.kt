package app.adapter

import android.widget.TextView
import com.adyen.checkout.card.internal.ui.view.CardNumberInput
import com.adyen.checkout.card.internal.ui.view.ExpiryDateInput
import com.adyen.checkout.card.internal.ui.view.StoredCardView
import com.adyen.checkout.core.Environment
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView
import app.imageload.y

/**
 * Fills a [StoredCardView] from a stored card's state: the card number text, the expiry date
 * and, when the card has brands, the logo of the first brand.
 */
class StoredCardBinder(private val view: StoredCardView) {

    fun bind(cardState: z0.j) {
        val binding = view.a
        val cardNumberInput: TextView = binding.e as CardNumberInput
        // The number text comes from the card_number_4digit string filled with cardState.a.a.
        cardNumberInput.text = view.localizedContext.getString(t0.j.card_number_4digit, cardState.a.a)
        (binding.f_2 as ExpiryDateInput).setDate(cardState.b.a)
        val brands = cardState.o
        // With no brands, the logo view is left as it was.
        if (brands.isNotEmpty()) {
            val brandLogo = binding.d as RoundCornerImageView
            brandLogo.setStrokeWidth(4.0f)
            val environment: Environment = view.cardDelegate.w().environment
            // Only the first brand's logo is shown; t0.g.ic_card is given for both drawable
            // arguments.
            val logoName = brands[0].a.a
            y.b(brandLogo, environment, logoName, null, null, t0.g.ic_card, t0.g.ic_card, 28)
        }
    }
}
