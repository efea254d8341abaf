// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: showing and clearing a field's error on its input layout.
package com.adyen.checkout.ui.core.internal.util

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.showError(errorText: String) {
    isErrorEnabled = true
    error = errorText
}

fun TextInputLayout.hideError() {
    error = null
    isErrorEnabled = false
}
