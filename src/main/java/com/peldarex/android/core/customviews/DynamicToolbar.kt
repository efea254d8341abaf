/*
 * Extends MaterialToolbar so that a caller can force what onTouchEvent reports as consumed,
 * whatever the toolbar itself decided.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.appbar.MaterialToolbar

class DynamicToolbar : MaterialToolbar {
    var consumeTouch: Boolean? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The toolbar still processes every event; a non-null consumeTouch only replaces the returned
     * value.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handled = super.onTouchEvent(event)
        return consumeTouch ?: handled
    }
}
