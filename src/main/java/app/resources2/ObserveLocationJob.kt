/*
 * Feeds the ping repository's flow through FetchLoadingEmitter and ErrorHandlerJob with index 0,
 * combined via qf.z_2, and collects it with LocationResultEmitter in mode 0.
 */
package app.resources2

import kotlinx.coroutines.CoroutineScope

class ObserveLocationJob constructor(private val viewModel: LocationSearchViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.pingRepository.observe()
        val started = qf.z_2(FetchLoadingEmitter(viewModel), flow)
        // Index 0 sends errors to the view model's locationResult.
        val caught = qf.z_2(started, ErrorHandlerJob(viewModel, 0))
        // Suspends until the flow ends or fails.
        caught.collect(LocationResultEmitter(viewModel, 0))
    }
}
