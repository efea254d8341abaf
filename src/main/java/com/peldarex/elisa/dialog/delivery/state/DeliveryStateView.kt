/*
 * Inflates a step-progress layout into this ConstraintLayout and redraws four step icons and three
 * connecting line colours each time the state LiveData of a DeliveryStateViewModel emits. The init
 * block runs for every constructor, so the binding exists before setViewModel is called. Until
 * setViewModel attaches an observer, the layout keeps the look it has in its resources.
 */
package com.peldarex.elisa.dialog.delivery.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import locationbinding.ChooseLocationBinding

class DeliveryStateView : ConstraintLayout {

    val binding: ChooseLocationBinding

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the parent places the inflated views under this view, not under a
        // separate wrapper.
        binding = ChooseLocationBinding.inflate(inflater, this)
    }

    /**
     * Updates stop when lifecycleOwner is destroyed, and each call adds another observer to the
     * same LiveData.
     */
    fun setViewModel(
        lifecycleOwner: LifecycleOwner,
        viewModel: DeliveryStateViewModel
    ) {
        // Applies the step icons and the colours of the lines between the steps
        viewModel.state.observe(
            lifecycleOwner
        ) { uiModel ->
            binding.firstStepIcon.setImageResource(uiModel.firstStepIcon)
            binding.secondStepIcon.setImageResource(uiModel.secondStepIcon)
            binding.thirdStepIcon.setImageResource(uiModel.thirdStepIcon)
            binding.lastStepIcon.setImageResource(uiModel.lastStepIcon)
            // The UI model holds colour resource ids, which are resolved against this view's
            // context, while the step icons are drawable resource ids set directly.
            binding.firstLine.setBackgroundColor(ContextCompat.getColor(context, uiModel.firstLineColor))
            binding.secondLine.setBackgroundColor(ContextCompat.getColor(context, uiModel.secondLineColor))
            binding.thirdLine.setBackgroundColor(ContextCompat.getColor(context, uiModel.thirdLineColor))
        }
    }
}
