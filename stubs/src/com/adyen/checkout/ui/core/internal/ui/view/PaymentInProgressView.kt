// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the view shown while a payment runs; plain here.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PaymentInProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
