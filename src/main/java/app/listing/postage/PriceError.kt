/*
 * Pairs a message string resource with the limit formatted into it.
 */
package app.listing.postage

import java.math.BigDecimal

data class PriceError(val stringRes: Int, val limitValue: BigDecimal)
