package app.checkout

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the account's e-mail to the checkout callbacks; if anything fails,
 * the e-mail carried by the error is used instead.
 */
class AccountLoadCoroutine(
    val activity: CheckoutActivity,
    val error: PeldarexError
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val account = activity.accountRepository.loadAccount()
            activity.checkoutCallbacks.openEmailVerification(
                activity,
                account.email,
                activity.activityResultLauncher
            )
            // This is set only after the screen opens, so an exception from openEmailVerification
            // also falls into the catch, which opens it again.
            error.retryable = true
        } catch (e: Throwable) {
            // Here error.data may be null, in which case a null e-mail is passed.
            activity.checkoutCallbacks.openEmailVerification(
                activity,
                error.data?.email,
                activity.activityResultLauncher
            )
            error.retryable = true
        }
    }
}
