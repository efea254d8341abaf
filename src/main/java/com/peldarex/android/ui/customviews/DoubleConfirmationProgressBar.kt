/*
 * A horizontal layout that inflates a delivery progress binding into itself and shows progress by
 * enabling the child views of four RelativeLayout sections. When it is inflated from XML,
 * onFinishInflate first disables the children of all four sections. updateState then enables
 * status and divider for "confirmed", and all four sections for "chatready". Any other value,
 * including null, leaves the sections as they are, and nothing here disables a section again once
 * it is enabled.
 */
package com.peldarex.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.children

import app.ui.binding3.DeliveryViewsBinding

class DoubleConfirmationProgressBar : LinearLayout {
    val bindings: DeliveryViewsBinding

    constructor(context: Context) : super(context) {
        bindings = DeliveryViewsBinding.inflateProgressBar(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        // The inflated root is added as a child here, and the other two constructors do the same.
        addView(bindings.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindings = DeliveryViewsBinding.inflateProgressBar(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        addView(bindings.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bindings = DeliveryViewsBinding.inflateProgressBar(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        addView(bindings.root)
    }

    /**
     * This runs only after inflation from XML, so a bar built in code keeps its sections' default
     * enabled state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setChildrenEnabled(bindings.status as RelativeLayout, false)
        setChildrenEnabled(bindings.bottom as RelativeLayout, false)
        setChildrenEnabled(bindings.divider as RelativeLayout, false)
        setChildrenEnabled(bindings.label as RelativeLayout, false)
    }

    /**
     * States are matched exactly and case-sensitively, and the checks only ever enable sections.
     */
    fun updateState(state: String?) {
        val confirmed =
            "confirmed" == state
        if (confirmed) {
            setChildrenEnabled(bindings.status as RelativeLayout, true)
            setChildrenEnabled(bindings.divider as RelativeLayout, true)
        } else if ("chatready" == state) {
            setChildrenEnabled(bindings.status as RelativeLayout, true)
            setChildrenEnabled(bindings.divider as RelativeLayout, true)
            setChildrenEnabled(bindings.bottom as RelativeLayout, true)
            setChildrenEnabled(bindings.label as RelativeLayout, true)
        }
    }

    companion object {
        @JvmStatic
        fun setChildrenEnabled(relativeLayout: RelativeLayout, enabled: Boolean) {
            for (view in relativeLayout.children) {
                view.setEnabled(enabled)
            }
        }
    }
}
