/*
 * Collects the country flow for one item id, passing each value to an event collector.
 */
package app.address.input

import app.payment.checkout.EventCollector
import app.resources2.ErrorHandlerJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class FlowCollectCoroutine(private val viewModel: ItemActionViewModel, private val itemId: String) {

    suspend operator fun invoke() {
        val asFlow: Flow<Any?> = viewModel.countryRepository.countryFlow(itemId)
        val errorHandler = ErrorHandlerJob(viewModel, 1)
        // catch handles only upstream flow errors; an exception thrown by the collector still
        // propagates.
        asFlow.catch(errorHandler).collect(
            EventCollector(viewModel, 6)
        )
    }
}
