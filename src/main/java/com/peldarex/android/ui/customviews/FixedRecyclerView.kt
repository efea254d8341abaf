/*
 * A RecyclerView that also reports it can scroll up while its first laid-out child's top lies
 * above the view's top edge, even when the base check says it cannot. Checks for downward
 * scrolling are passed through unchanged.
 */
package com.peldarex.android.ui.customviews

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class FixedRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun canScrollVertically(direction: Int): Boolean {
        // Scrolling up is also possible while the first child is partly above the top
        return if (direction < 1) {
            super.canScrollVertically(direction) || (getChildAt(0) != null && getChildAt(0).top < 0)
        } else {
            super.canScrollVertically(direction)
        }
    }
}
