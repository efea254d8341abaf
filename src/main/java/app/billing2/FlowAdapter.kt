package app.billing2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Flow whose behaviour is selected by [kind]: it wraps another flow, emits the elements
 * of an iterable or an array, emits a single value or runs a flow block.
 */
class FlowAdapter(private val source: Any?, private val kind: Int) : Flow<Any?> {

    /**
     * Selects kind 5, so the block runs through a fresh flow builder on every collection.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 5)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each kind casts source to a different type; a source that does not match its kind throws
        // ClassCastException only when collected.
        when (kind) {
            0 -> qf.i0.k(source as rf.O_2, E.e_2(collector, 3))
            // Items are emitted in iteration order; an empty iterable or array completes without
            // emitting.
            1 -> for (item in source as Iterable<*>) {
                collector.emit(item)
            }
            2 -> for (item in source as Array<*>) {
                collector.emit(item)
            }
            // Emits source exactly once, even when it is null.
            3 -> collector.emit(source)
            4 -> (source as qf.z_2).collect(E.e_2(collector, 6))
            5 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            6 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val coroutine = rf.C_2(continuation.context, continuation)
                k1.a_2.K(coroutine, coroutine, rf.D_2(source as qf.t_2, collector, null))
            }
            else -> (source as qf.z_2).collect(E.e_2(collector, 10))
        }
    }
}
