/*
 * Adds a clear button to a Material auto-complete field. Every constructor registers a watcher
 * that shows the close icon as the end drawable only while the text is non-empty, and installs
 * this view as its own touch listener. onTouch treats an ACTION_UP past the icon's left edge as a
 * tap on the icon and replaces the text.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import app.compat.ViewUtils
import app.resources3.DrawableResources
import app.resources10.StringResources as StringIds

class ShpClearableAutoCompleteTextView : MaterialAutoCompleteTextView,
    View.OnTouchListener {

    /**
     * Initialized before any constructor body runs, so the watchers can use it; it is nullable, so
     * onTouch reads its width through a safe call.
     */
    val clearIcon = ResourcesCompat.getDrawable(
        resources, DrawableResources.ic_navigation_close, context.theme
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The start, top and bottom drawables are set to null on every change, so any set
                // elsewhere are dropped.
                setCompoundDrawablesWithIntrinsicBounds(null, null, if (s.isNullOrEmpty()) null else clearIcon, null)
            }
        })
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, if (s.isNullOrEmpty()) null else clearIcon, null)
            }
        })
        setOnTouchListener(this)
    }

    constructor(context: Context) : super(context) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, if (s.isNullOrEmpty()) null else clearIcon, null)
            }
        })
        setOnTouchListener(this)
    }

    // A tap released over the clear icon at the end clears the text
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        // The icon is the right-hand compound drawable, present only while there is text. Example:
        // width 400, paddingRight 16 and an icon 48 wide give a threshold of 336, so a release at
        // x 350 replaces the text.
        if (
            compoundDrawables[2] != null &&
            event.action == MotionEvent.ACTION_UP &&
            event.x > (width - paddingRight) - ViewUtils.unboxInt(clearIcon?.intrinsicWidth)
        ) {
            // Setting the text fires the watcher again, which updates the icon for the new text.
            setText(StringIds.empty_string)
        }
        // Returning false lets the field still handle the touch itself.
        return false
    }
}
