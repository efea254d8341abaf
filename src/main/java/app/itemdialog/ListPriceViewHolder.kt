/*
 * Formats a list entry's price in the device locale's currency format through a companion helper,
 * which @JvmStatic also exposes to Java as a static method. The holder itself only keeps the
 * binding.
 */
package app.itemdialog

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.item.ListInfo
import app.ui.binding3.FilterDropdownView
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

class ListPriceViewHolder(
        val binding: FilterDropdownView) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun formatPrice(info: ListInfo): String {
            val priceValue = info.itemPrice
            val price = info.currency
            var currency: Currency? = null

            val formatPrice: String

            val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

            // A zero price with no currency gives an empty string. A currency code that
            // Currency.getInstance rejects gives "N/A".
            formatPrice = if (priceValue == 0.0 && TextUtils.isEmpty(price)) {
                ""
            } else {
                try {
                    currency = Currency.getInstance(price)
                } catch (e: IllegalArgumentException) {
                    // ignore
                }

                if (currency == null) {
                    "N/A"
                } else {
                    numberFormat.currency = currency
                    numberFormat.maximumFractionDigits = 2

                    // Whole amounts lose their fraction digits. For example, 40.0 prints with
                    // none, while 40.25 keeps two.
                    if (abs(floor(priceValue)) == priceValue) {
                        numberFormat.maximumFractionDigits = 0
                    }
                    numberFormat.format(priceValue)
                }
            }

            return formatPrice
        }
    }
}
