/*
 * Runs the toolbar's normal touch handling, but lets consumeTouch override the consumed result it
 * reports, falling back to the toolbar's own answer while consumeTouch is null.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

class DynamicToolbar : Toolbar {

    var consumeTouch: Boolean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs first, so the toolbar always sees every event, whatever is returned.
        val consume = super.onTouchEvent(event)
        return consumeTouch ?: consume
    }
}
