/*
 * Implements one flow collector whose emit branches on a stored mode number: pager slide and ad
 * reporting, skipping repeated values, dropping a leading run, counting then aborting, or emitting
 * within a stored context. The general constructor accepts any mode, while the other two fix mode
 * 2 and mode 4. The untyped fields are cast on every emit to what the mode expects, so a
 * mismatched argument surfaces only then.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ralrivio

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Flow collector whose behaviour is chosen by [mode]; the meaning of
 * [first], [second] and [third] depends on that mode.
 */
class SlideAdCollector<T> : FlowCollector<T> {

    /**
     * Chooses the emit branch: 0 to 3 each have their own case, and every other value, including
     * the 4 set by the context constructor, takes the last branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        first: Any?,
        mode: Int,
        second: Any?,
        third: Any?
    ) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes mode 2; matched should start false so that leading values go through the predicate.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<T>,
        predicate: suspend (T) -> Boolean
    ) {
        mode = 2
        first = matched
        second = downstream
        third = predicate
    }

    /**
     * Fixes mode 4; the context's thread elements are computed once here and reused by every emit.
     */
    constructor(
        downstream: FlowCollector<T>,
        emitContext: CoroutineContext
    ) {
        mode = 4
        first = emitContext
        second = threadContextElements(emitContext)
        val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }
        third = emitRef
    }

    override suspend fun emit(value: T) {
        when (this.mode) {
            0 -> {
                // Reports the page at the emitted index as a slide and/or an ad.
                val index = (value as Number).toInt()
                val items = first as SnapshotStateList<Any?>
                // With an empty list the index is ignored and no callback runs.
                if (!items.isEmpty()) {
                    val slide = items[index] as? ItemSlideComponent
                    if (slide != null) {
                        (second as (ItemSlideComponent) -> Unit).invoke(slide)
                    }
                    // Checked separately from the slide test, so an item that is both types
                    // triggers both callbacks.
                    if ((items[index] as? AdComponent) != null) {
                        (third as () -> Unit).invoke()
                    }
                }
            }
            1 -> {
                // Skips values equivalent to the previously emitted one.
                val objectRef = second as Ref.ObjectRef<Any?>
                // NULL marks that nothing has passed yet, so the first value is always emitted;
                // with equality as the test, input 1, 1, 2 emits 1 and 2.
                if (objectRef.element === NULL || !((first as DistinctFlowImpl<*>).areEquivalent as (Any?, Any?) -> Boolean)(
                        objectRef.element,
                        value
                    )
                ) {
                    objectRef.element = value as Any?
                    (third as FlowCollector<T>).emit(value)
                }
            }
            2 -> {
                // Drops values while the predicate holds, then passes everything on.
                if ((first as Ref.BooleanRef).element) {
                    (second as FlowCollector<T>).emit(value)
                } else {
                    // After the first value that fails the predicate, the flag stays true and
                    // later values skip the test: with x < 3, input 1, 2, 3, 1 emits 3 and 1.
                    if (!(third as suspend (T) -> Boolean).invoke(value)) {
                        (first as Ref.BooleanRef).element = true
                        (second as FlowCollector<T>).emit(value)
                    }
                }
            }
            3 -> {
                // Passes values on until the limit is reached, then aborts the flow.
                val intRef = (first as Ref.IntRef).apply {
                    // The count rises before the comparison, so starting from -1 the first value
                    // is emitted and the second goes to emitAbort, while starting from 0 the first
                    // value already does.
                    element += 1
                }
                val flowCollector = second as FlowCollector<T>
                if (intRef.element < 1) {
                    flowCollector.emit(value)
                } else {
                    flowCollector.emitAbort(value, third as Any)
                }
            }
            else -> {
                // Emits downstream within the stored context without dispatching.
                withContextUndispatched(first as CoroutineContext, value, second as Any, third as suspend (T) -> Unit)
            }
        }
    }
}
