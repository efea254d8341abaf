// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a text field of a payment form, plain here.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

open class AdyenTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextInputEditText(context, attrs, defStyleAttr) {
    // What the shopper typed.
    open val rawValue: String
        get() = text?.toString().orEmpty()
}
