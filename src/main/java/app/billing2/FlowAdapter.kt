/*
 * Collects an untyped source in one of several ways chosen by an integer kind. Kinds 0, 4 and any
 * unknown kind forward a source flow through a FlowCollectorAdapter that gets a different code for
 * each. Kinds 1 and 2 emit elements one by one, kind 3 emits the source itself, and kind 5 wraps a
 * block with flow. Kind 6 runs a scoped block inside the caller's own coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // kind 6 runs kotlinx-coroutines' internal flow scope

package app.billing2

import app.checkout.ui.FlowCollectorAdapter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.FlowCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

/**
 * Flow whose behaviour is selected by [kind]: it wraps another flow, emits the elements
 * of an iterable or an array, emits a single value or runs a flow block.
 */
class FlowAdapter(private val source: Any?, private val kind: Int) : Flow<Any?> {

    /**
     * Stores the block as the source with kind 5, so collecting it builds a fresh flow around the
     * block each time.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 5)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The source is cast only when collected, so a source of the wrong type fails here
            // with a ClassCastException and not in the constructor.
            0 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 3))
            1 -> for (item in source as Iterable<*>) {
                collector.emit(item)
            }
            2 -> for (item in source as Array<*>) {
                collector.emit(item)
            }
            3 -> collector.emit(source)
            4 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 6))
            5 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            // The raw continuation lets FlowCoroutine share the caller's context, and
            // startUndispatchedOrReturn runs the block at once on the current thread, returning
            // its result or the suspension marker.
            6 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val coroutine = FlowCoroutine(continuation.context, continuation)
                coroutine.startUndispatchedOrReturn(coroutine) {
                    (source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)(this, collector)
                }
            }
            else -> (source as Flow<Any?>).collect(FlowCollectorAdapter(collector, 10))
        }
    }
}
