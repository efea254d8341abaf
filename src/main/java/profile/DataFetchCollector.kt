/*
 * Loads the wallet balance on the phone form's dispatcher and emits it to the given collector.
 */
package profile

import account.loadWalletBalance
import app.item.phone.PhoneNumberForm
import payment.adyen.AdyenPaymentComponent
import app.support.ItemActionHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Emits the wallet balance from [loadWalletBalance], run on the form's dispatcher.
 */
class DataFetchCollector(
    private val component: AdyenPaymentComponent
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        // Both casts throw ClassCastException when the helper or its tertiary slot has another
        // type, before any loading starts.
        val form = ((component.getItemActionHelper() as ItemActionHelper).tertiary as PhoneNumberForm)
        val balance: Any? = withContext(form.dispatcher as CoroutineDispatcher) { form.loadWalletBalance() }
        collector.emit(balance)
    }
}
