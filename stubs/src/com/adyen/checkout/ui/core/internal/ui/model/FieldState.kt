// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one input field's value with its validation.
package com.adyen.checkout.ui.core.internal.ui.model

data class FieldState<T>(val value: T, val validation: Validation)
