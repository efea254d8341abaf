// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the form view of a payment component; plain here, no component fills it.
package com.adyen.checkout.voucher.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class FullVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The context the view's texts are read in; no component sets a locale here, so the view's own. */
    val localizedContext: Context
        get() = context
}
