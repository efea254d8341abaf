// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the result of checking one input field; Invalid names the message to show.
package com.adyen.checkout.ui.core.internal.ui.model

sealed class Validation {
    object Valid : Validation()

    data class Invalid(val reason: Int) : Validation()
}
