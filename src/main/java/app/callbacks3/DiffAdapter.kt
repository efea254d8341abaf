package app.callbacks3

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract adapter with helpers that dispatch DiffUtil updates.
 */
abstract class DiffAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /** Computes the diff between [old] and [new] and dispatches it to [adapter]. */
        fun calculateAndDispatch(
            adapter: RecyclerView.Adapter<*>,
            old: List<Any?>,
            new: List<Any?>,
            compare: (Any?, Any?) -> Any?,
        ) {
            // The diff is computed on the calling thread, and neither list may change until
            // dispatch finishes.
            DiffUtil.calculateDiff(DiffCallback(old, new, compare)).dispatchUpdatesTo(adapter)
        }

        /** Same as [calculateAndDispatch], matching items by their hash codes. */
        fun diffAndDispatch(self: DiffAdapter, adapter: RecyclerView.Adapter<*>, old: List<Any?>, new: List<Any?>) {
            // Kind 0 matches by hash code, so distinct items whose hashes collide are treated as
            // one item that changed.
            val compare = CompareFunction(0)
            calculateAndDispatch(adapter, old, new, compare)
        }
    }
}
