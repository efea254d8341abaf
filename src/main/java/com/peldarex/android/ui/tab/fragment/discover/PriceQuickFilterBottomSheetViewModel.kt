/*
 * Parses a price string into a Double and returns -1.0 when it can't be parsed. The instance
 * method only forwards to the companion function.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PriceQuickFilterBottomSheetViewModel
@Inject
constructor() : ViewModel() {

    /** The price sheet's parse of a price field; see [parsePrice]. */
    fun parseTrimmedDouble(price: String): Double = parsePrice(price)

    companion object {
        fun parsePrice(price: String): Double {
            try {
                // Trimming removes every leading and trailing character up to ' ', which includes
                // control characters. " 12.5\n" gives 12.5. Both "" and "abc" throw
                // NumberFormatException and so return -1.0.
                return price.trim { it <= ' ' }.toDouble()
            } catch (e: NumberFormatException) {
                return -1.0
            }

        }
    }
}
