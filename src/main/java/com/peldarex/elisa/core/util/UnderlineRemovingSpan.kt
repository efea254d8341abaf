/*
 * Span that forces underlining off for the text it covers.
 */
package com.peldarex.elisa.core.util

import android.text.TextPaint
import android.text.style.UnderlineSpan

class UnderlineRemovingSpan : UnderlineSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
