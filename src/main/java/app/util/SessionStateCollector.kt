package app.util

import app.checkout.ui.FlowCollectorAdapter
import app.payment.checkout.EventCollector
import com.adyen.checkout.dropin.SessionDropInService

/**
 * Collects the session interactor's flow of [service] and forwards each value
 * to an [EventCollector] bound to the service.
 */
class SessionStateCollector(
    private val service: SessionDropInService,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val sessionInteractor = service.sessionInteractor

        val channel = EventCollector<Any?>(service, 8)
        val adapter = FlowCollectorAdapter(channel, 4)

        // collect suspends until sessionFlow completes, so this invocation lasts as long as the
        // flow, and each value goes through the adapter.
        sessionInteractor.sessionFlow.collect(adapter)
    }
}
