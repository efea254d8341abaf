package app.itemdialog

import java.text.NumberFormat

/**
 * An item price in the default locale without a currency symbol: whole prices show no fraction
 * digits, others two, so 12.0 gives "12" and 12.5 gives "12.50".
 */
fun formatPrice(price: Double): String = NumberFormat.getNumberInstance().apply {
    val digits = if (Math.floor(price) == price) 0 else 2
    minimumFractionDigits = digits
    maximumFractionDigits = digits
}.format(price)
