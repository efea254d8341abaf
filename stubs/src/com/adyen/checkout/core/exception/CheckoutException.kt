// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the base error of the checkout library.
package com.adyen.checkout.core.exception

open class CheckoutException @JvmOverloads constructor(
    errorMessage: String,
    cause: Throwable? = null,
) : RuntimeException(errorMessage, cause)
