package util

import java.util.Locale

object NumberFormatting {

    /**
     * Formats a price for a price input field: a whole amount without decimals (50.0 gives "50"),
     * any other with two decimals (12.5 gives "12.50"), in the default locale.
     */
    @JvmStatic
    fun formatAmount(amount: Double): String =
        if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format(Locale.getDefault(), "%.2f", amount)
}
