/*
 * Feeds the ping repository's flow through LoadingStateEmitter and DefaultLocationCoroutine,
 * combined via qf.z_2, and collects it with LocationResultEmitter in mode 1.
 */
package app.resources2

import kotlinx.coroutines.CoroutineScope

class ObservePresetJob constructor(private val viewModel: LocationSearchViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.pingRepository.observe()
        val started = qf.z_2(LoadingStateEmitter(viewModel), flow)
        val caught = qf.z_2(started, DefaultLocationCoroutine(viewModel, 0))
        // Mode 1 distinguishes this job's collector from the mode 0 collector in
        // ObserveLocationJob.
        caught.collect(LocationResultEmitter(viewModel, 1))
    }
}
