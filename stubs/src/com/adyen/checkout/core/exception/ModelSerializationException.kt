// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error for a model that cannot be read from or written to JSON.
package com.adyen.checkout.core.exception

class ModelSerializationException @JvmOverloads constructor(
    modelClass: Class<*>,
    cause: Throwable? = null,
) : CheckoutException("Unexpected exception while serializing ${modelClass.simpleName}.", cause)
