/*
 * Measures how tall this ConstraintLayout is when collapsed from its children and, unless it is
 * set to start expanded, sets its own layout height to that value on every size change. Each
 * constructor calls readAttributes to read three XML attributes: the last child shown when
 * collapsed, a duration, and the start-expanded flag. onSizeChanged then works out the heights on
 * the first size pass and applies the collapsed height.
 */
package com.peldarex.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources10.R

class ExpandableLayout : ConstraintLayout {

    /**
     * Resource id of the child whose bottom ends the collapsed area; it is 0 when the attribute is
     * absent.
     */
    private var lastViewIdWhenCollapsed = DEFAULT_VALUE

    var expandCollapseDuration = DEFAULT_VALUE
        private set
    private var startExpanded = false
    /**
     * Stays -1 until onSizeChanged finds the last collapsed view, and while it is negative
     * onSizeChanged measures the children again on each call.
     */
    var collapsedHeight = -1
        private set
    internal var expandedHeight = -1
    internal val visibleCount = 4
    internal var lastHeight = 0

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.ExpandableLayout, 0, 0
        )
        lastViewIdWhenCollapsed = styledAttributes.getResourceId(
            R.styleable.ExpandableLayout_lastViewIdWhenCollapsed, DEFAULT_VALUE
        )
        expandCollapseDuration = styledAttributes.getInt(
            R.styleable.ExpandableLayout_expandCollapseDuration, DEFAULT_VALUE
        )
        startExpanded = styledAttributes.getBoolean(
            R.styleable.ExpandableLayout_startExpanded, false
        )
        // The TypedArray must not be used after recycle, so every value is copied into a field
        // first.
        styledAttributes.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        if (collapsedHeight < 0) {
            // The collapsed height covers the children up to and including the last visible view.
            val lastView = findViewById<View?>(lastViewIdWhenCollapsed)
            lastView?.let { lastView ->
                collapsedHeight = 0
                // Sums children in index order, not by their constrained positions, each measured
                // UNSPECIFIED to its natural height; e.g. children of 40, 60 and 80 px with the
                // second as the last view give 100.
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    collapsedHeight += child.measuredHeight
                    if (lastView == child) break
                }
            }
            // These are stored whether or not the last view was found, so with no match they are
            // refreshed on every size change while collapsedHeight stays -1.
            lastHeight = h
            expandedHeight = height

        }
        if (!startExpanded) {
            layoutParams.height = collapsedHeight
            // The new layout pass can call onSizeChanged again; collapsedHeight is then
            // non-negative, so that call reuses the stored value instead of measuring again.
            requestLayout()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
