/*
 * A compound ConstraintLayout that inflates its own layout and shows a titled list of switch rows
 * through a RecyclerView adapter. Each constructor inflates the layout and attaches the adapter,
 * so the list is ready as soon as the view exists. setItems stores the list and submits it to the
 * adapter. On a toggle, the adapter's callback compares the new state with the stored item and
 * calls the listener only when they differ.
 */
package com.peldarex.elisa.custom.views.switch_group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.CheckoutBinding
import listeners.CheckChangedListener
import switchgroup.SwitchGroupAdapter

class SwitchGroup : ConstraintLayout {

    private val binding: CheckoutBinding
    private var items: List<SwitchGroupItem>? = null
    private var checkChangedListener: CheckChangedListener? = null
    private val adapter: Lazy<SwitchGroupAdapter> = lazy {
        SwitchGroupAdapter { switchGroupItem, isChecked ->
            if (items?.find { it.id == switchGroupItem.id }?.isChecked != isChecked) {
                checkChangedListener?.onCheckChanged(switchGroupItem.id, isChecked)
            }
        }
    }

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the parent attaches the inflated views directly to this layout.
        binding = CheckoutBinding.inflate(inflater, this)

        binding.recyclerView.adapter = adapter.value
    }

    /**
     * Passes 0 as defStyleAttr, so no default style attribute applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)

        binding.recyclerView.adapter = adapter.value
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)

        binding.recyclerView.adapter = adapter.value
    }

    fun setItems(value: List<SwitchGroupItem>) {
        // Stored before submitting so that the toggle check compares against this same list.
        items = value

        adapter.value.submitList(value)
    }

    fun setOnCheckChangedListener(listener: CheckChangedListener?){
        checkChangedListener = listener
    }

    fun setTitle(value: String?){
        binding.title.text = value
    }
}
