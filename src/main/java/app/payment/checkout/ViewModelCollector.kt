/*
 * Collects the payment component's state flow into CheckoutViewModel, routing errors to
 * FlowHandler and values to the profile branch.
 */
package app.payment.checkout

import app.flow.FlowHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

suspend fun collectViewModel(vm: CheckoutViewModel) {
    (vm.settings.buildStateFlow() as Flow<Any?>).catch(FlowHandler(vm, null, 2))
        .collect(EventCollector<Any?>(vm, 0))
}
