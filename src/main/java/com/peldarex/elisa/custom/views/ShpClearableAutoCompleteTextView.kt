/*
 * Adds tap-to-clear to an autocomplete text field: each constructor loads the close icon, attaches
 * a FeedbackTextWatcher and registers the view as its own touch listener. onTouch clears the text
 * when a finger lifts over the right-hand strip where the end drawable sits.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.peldarex.android.R.drawable as DrawableIds
import app.compat.ViewUtils2 as BigDecimalUtils
import watchers.FeedbackTextWatcher

/**
 * AutoCompleteTextView with a clear button that empties the text when its area is tapped.
 */
@StabilityInferred(parameters = 0)
class ShpClearableAutoCompleteTextView :
    AppCompatAutoCompleteTextView,
    View.OnTouchListener {

    private val clearIcon: Drawable?

    constructor(context: Context) : super(context) {
        clearIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_navigation_close, this.context.theme)
        addTextChangedListener(
            FeedbackTextWatcher(this, 15)
        )
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clearIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_navigation_close, this.context.theme)
        addTextChangedListener(
            FeedbackTextWatcher(this, 15)
        )
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        clearIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_navigation_close, this.context.theme)
        addTextChangedListener(
            FeedbackTextWatcher(this, 15)
        )
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right drawable; while none is set, touches never
        // clear the text.
        if (compoundDrawables[2] != null && motionEvent.action == MotionEvent.ACTION_UP) {
            // The strip's width is clearIcon's intrinsic width; for example, with width 400, right
            // padding 16 and a 24 px icon, only an x above 360 clears the text.
            if (motionEvent.x > width - paddingRight - BigDecimalUtils.orZero(clearIcon?.intrinsicWidth)) {
                setText("")
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after a clear.
        return false
    }
}
