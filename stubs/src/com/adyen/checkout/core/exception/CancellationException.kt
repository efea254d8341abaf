// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error for a flow the shopper cancelled.
package com.adyen.checkout.core.exception

class CancellationException @JvmOverloads constructor(
    errorMessage: String,
    cause: Throwable? = null,
) : CheckoutException(errorMessage, cause)
