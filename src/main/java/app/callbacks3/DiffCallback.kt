package app.callbacks3

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback that matches items with [compare] and compares contents with equals.
 */
class DiffCallback(
    val oldList: List<Any?>,
    val newList: List<Any?>,
    val compare: (Any?, Any?) -> Any?,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * The compare callback must return a Boolean; any other result throws ClassCastException here.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
        compare.invoke(oldList[oldPos], newList[newPos]) as Boolean

    /**
     * Matched items that are not equal are reported to the adapter as changed.
     */
    override fun areContentsTheSame(oldPos: Int, newPos: Int) =
        oldList[oldPos] == newList[newPos]
}
