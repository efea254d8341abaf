// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Boleto form's views that its listeners reach.
package com.adyen.checkout.boleto.databinding

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BoletoViewBinding(val emailInputLayout: TextInputLayout, val emailInput: AdyenTextInputEditText)
