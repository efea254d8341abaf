/*
 * A single-choice group of switches built on ConstraintLayout. The inflated layout's first view is
 * a RecyclerView fed by a SwitchGroupAdapter, and its second view is a title TextView. setItems
 * stores the list and submits it to the adapter. When the adapter reports a toggle, onCheckChanged
 * rebuilds the stored list so only the toggled id is checked, resubmits it, and then notifies the
 * listener. If setItems has not been called first, a toggle submits a null list.
 */
package com.peldarex.android.core.customviews.switchgroup

import ui.switchgroup.SwitchGroupAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.MultiLayoutBinding
import app.helpers.createUnsafeLazy as lazyUnsafe

class SwitchGroup : ConstraintLayout {

    /**
     * The binding is inflated in a property initializer, which runs before every constructor body,
     * so each body can already reach binding.firstView.
     */
    private val binding: MultiLayoutBinding = MultiLayoutBinding.inflateSwitchGroup(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    /**
     * Holds the list exactly as it was last passed to setItems. Each toggle recomputes the checks
     * from it by id, so it is never changed after that.
     */
    private var items: List<SwitchGroupItem>? = null

    var onCheckChangedListener: ((item: SwitchGroupItem) -> Unit)? = null

    /**
     * The adapter is created on first access, which happens in whichever constructor runs.
     */
    private val adapter by lazyUnsafe {
        SwitchGroupAdapter(
            ::onCheckChanged
        )
    }

    constructor(context: Context) : super(context) {
        (binding.firstView as RecyclerView).adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        (binding.firstView as RecyclerView).adapter = adapter
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        (binding.firstView as RecyclerView).adapter = adapter
    }

    fun setItems(value: List<SwitchGroupItem>) {
        items = value
        adapter.submitList(value)
    }

    fun setTitle(value: String?) {
        (binding.secondView as TextView).setText(value)
    }

    private fun onCheckChanged(item: SwitchGroupItem) {
        val updatedItems = items?.map {
            // Example: for items a, b and c, toggling b yields a false, b true and c false. Every
            // item that shares b's id would be checked.
            it.copy(isChecked = it.id == item.id)
        }
        adapter.submitList(updatedItems)
        // The listener gets the item as the adapter reported it, not the rebuilt copy.
        onCheckChangedListener?.invoke(item)
    }
}
