package app.address.input

import app.payment.checkout.EventCollector
import app.resources2.ErrorHandlerJob

class FlowCollectCoroutine(private val viewModel: ItemActionViewModel, private val itemId: String) {

    suspend operator fun invoke() {
        val asFlow = viewModel.countryRepository.countries(itemId)
        val errorHandler = ErrorHandlerJob(viewModel, null, 1)
        // Suspends this coroutine while the wrapped countries flow is collected.
        qf.z_2(asFlow, errorHandler).collect(
            EventCollector(viewModel, 6)
        )
    }
}
