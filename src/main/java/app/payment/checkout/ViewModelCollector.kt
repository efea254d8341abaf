package app.payment.checkout

import app.flow.FlowHandler
import qf.z_2

/**
 * Suspends while the settings state flow is collected, routing each value through kind 0.
 */
suspend fun collectViewModel(vm: CheckoutViewModel) {
    z_2(vm.settings.buildStateFlow(), FlowHandler(vm, null, 2))
        .collect(EventCollector<Any?>(vm, 0))
}
