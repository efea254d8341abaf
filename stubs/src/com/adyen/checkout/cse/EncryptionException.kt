// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error of a card encryption that failed.
package com.adyen.checkout.cse

import com.adyen.checkout.core.exception.CheckoutException

class EncryptionException(message: String, cause: Throwable?) : CheckoutException(message, cause)
