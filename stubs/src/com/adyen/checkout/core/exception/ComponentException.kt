// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error a payment component reports.
package com.adyen.checkout.core.exception

class ComponentException @JvmOverloads constructor(
    errorMessage: String,
    cause: Throwable? = null,
) : CheckoutException(errorMessage, cause)
