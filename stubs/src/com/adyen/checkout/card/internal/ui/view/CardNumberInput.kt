// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an input field of a payment form, plain here.
package com.adyen.checkout.card.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText

class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AdyenTextInputEditText(context, attrs, defStyleAttr)
