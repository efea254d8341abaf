/*
 * Emits one snapshot of the owner's current items value to the given collector, once per call.
 */
package app.profile3

import kotlinx.coroutines.flow.FlowCollector

class ListEmitter(private val owner: CountryRepository) {
    suspend fun emitList(collector: FlowCollector<List<*>>) {
        collector.emit(owner.items.value)
    }
}
