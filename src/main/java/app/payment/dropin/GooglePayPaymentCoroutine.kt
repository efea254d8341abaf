/*
 * Collects the events flow of the GooglePayViewModel held in fragment.c with an EventCollector
 * bound to the fragment, suspending until the flow ends or the coroutine is cancelled.
 */
package app.payment.dropin

import app.payment.checkout.EventCollector
import com.adyen.checkout.dropin.internal.ui.GooglePayComponentDialogFragment
import kotlinx.coroutines.CoroutineScope

class GooglePayPaymentCoroutine(val fragment: GooglePayComponentDialogFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = (fragment.c.value as GooglePayViewModel).events
        events.collect(EventCollector(fragment, 11))
    }
}
