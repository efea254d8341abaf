// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the form view of a payment component; plain here, no component fills it.
package com.adyen.checkout.boleto.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adyen.checkout.boleto.databinding.BoletoViewBinding
import com.adyen.checkout.boleto.internal.ui.BoletoDelegate
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BoletoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = BoletoViewBinding(TextInputLayout(context), AdyenTextInputEditText(context))

    lateinit var boletoDelegate: BoletoDelegate
}
