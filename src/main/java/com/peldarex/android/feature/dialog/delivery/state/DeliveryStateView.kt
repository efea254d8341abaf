/*
 * A ConstraintLayout that inflates its delivery-state layout into itself when constructed. Once it
 * is given a view model, it forwards each status LiveData update to an observer wrapping a
 * dispatcher built around this view, for as long as the given lifecycle owner is active.
 */
package com.peldarex.android.feature.dialog.delivery.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.DeliveryViewsBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.FunctionDelegateObserver
import deal.step.DeliveryStateViewModel

class DeliveryStateView : ConstraintLayout {

    /**
     * This initializer runs after whichever constructor's super call, so the child views exist in
     * all three constructors before setViewModel can be called.
     */
    val binding = DeliveryViewsBinding.inflateDeliveryState(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    /**
     * Each call registers a new observer, so calling it twice with the same view model leaves two
     * observers attached.
     */
    fun setViewModel(lifecycleOwner: LifecycleOwner, viewModel: DeliveryStateViewModel) {
        viewModel.statusLiveData.observe(
            lifecycleOwner,
            FunctionDelegateObserver(CallbackDispatcher(this, 16), 9))
    }
}
