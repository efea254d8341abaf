package app.config2

import com.adyen.checkout.core.exception.CheckoutException

/**
 * The online-banking form's delegate: url is its terms and conditions document, and
 * exceptionHandler receives what goes wrong opening it (app.ui.click.DispatchingClickListener
 * kind 14).
 */
class OnlineBankingDelegateImpl(val url: String, val exceptionHandler: ExceptionHandler) {

    fun interface ExceptionHandler {
        fun handleException(exception: CheckoutException)
    }
}
