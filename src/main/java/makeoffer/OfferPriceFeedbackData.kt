/*
 * Feedback text with optional parsed text and background colours.
 */
package makeoffer

import androidx.annotation.ColorInt

internal data class OfferPriceFeedbackData(
        val text: String?,
        @ColorInt val textColor: Int?,
        @ColorInt val backgroundColor: Int?
)
