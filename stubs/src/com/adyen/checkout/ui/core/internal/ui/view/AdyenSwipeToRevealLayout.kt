// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the layout that would reveal a remove button on a swipe; plain here.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdyenSwipeToRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /** Slides the row back over its revealed underlay; this plain layout reveals nothing, so nothing moves. */
    fun collapseUnderlay() {}
}
