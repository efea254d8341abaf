package com.peldarex.android.core.common.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Span that removes the underline from the text it covers.
 */
class UnderlineRemovingSpan : UnderlineSpan() {
    /**
     * super is not called, so an underline is never applied to the covered text.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false // Prevent underline
    }
}
