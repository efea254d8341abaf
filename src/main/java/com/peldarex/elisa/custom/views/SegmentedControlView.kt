/*
 * A two-button control that inflates its own layout, takes button labels from XML attributes and
 * keeps an embedded ViewPager2 on the page of the chosen side. A click, setSelectedButton and
 * setAdapter all end in updateSegmentState, which flips the two TextViews' selected flags. Once an
 * adapter is present, it also scrolls the pager to the enum ordinal. Child views are fetched
 * through a lazily created map so that repeated updates avoid findViewById. User swiping is turned
 * off, so the pager moves only through this state.
 */
package com.peldarex.elisa.custom.views

import app.core.base.ui.widgets.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class SegmentedControlView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    enum class SelectedButton {
        Left,
        Right
    }

    /**
     * Starts as Left, but the selected flags are only applied when updateSegmentState runs, on a
     * click, setAdapter or setSelectedButton.
     */
    private var selectedButton: SelectedButton = SelectedButton.Left

    /**
     * While null, updates change only the button flags and never move the pager.
     */
    private var pagerAdapter: FragmentStateAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_segmented_control, this, true)

        // The typed array is read only for the two labels and recycled right after; it must not be
        // used past the recycle call.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlView, 0, 0)

        // Labels are replaced only when the attribute is present; otherwise the text from the
        // inflated layout stays.
        if (styledAttributes.hasValue(R.styleable.SegmentedControlView_leftButtonText)) {
            val firstSegmentView = findChildView(R.id.firstSegmentView) as TextView
            firstSegmentView.text = styledAttributes.getText(R.styleable.SegmentedControlView_leftButtonText)
        }
        if (styledAttributes.hasValue(R.styleable.SegmentedControlView_rightButtonText)) {
            val secondSegmentView = findChildView(R.id.secondSegmentView) as TextView
            secondSegmentView.text = styledAttributes.getText(R.styleable.SegmentedControlView_rightButtonText)
        }

        styledAttributes.recycle()

        // Disable user swipe gesture
        (findChildView(R.id.viewPagerSegmentedControl) as ViewPager2).isUserInputEnabled = false

        // This local function is shared by both listeners, so a click is handled exactly like
        // setSelectedButton.
        fun performClick(clickedButton: SelectedButton) {
            selectedButton = clickedButton
            updateSegmentState()
        }

        (findChildView(R.id.firstSegmentView) as TextView).setOnClickListener {
            performClick(SelectedButton.Left)
        }

        (findChildView(R.id.secondSegmentView) as TextView).setOnClickListener {
            performClick(SelectedButton.Right)
        }
    }

    /* Collects view references to reduce call to findViewById(int) */

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The cache starts empty and fills on first lookup. An id that findViewById cannot resolve is
     * stored as null and searched again on every later call. The field's initializer runs after
     * the init block, so entries cached during init are dropped and rebuilt on the next lookup.
     */
    private fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Exactly one button is marked selected, based on the enum value.
     */
    private fun updateSegmentState() {
        when (selectedButton) {
            SegmentedControlView.SelectedButton.Left -> {
                (findChildView(R.id.firstSegmentView) as TextView).isSelected = true
                (findChildView(R.id.secondSegmentView) as TextView).isSelected = false
            }
            SegmentedControlView.SelectedButton.Right -> {
                (findChildView(R.id.firstSegmentView) as TextView).isSelected = false
                (findChildView(R.id.secondSegmentView) as TextView).isSelected = true
            }
        }

        // Page index is the enum ordinal, Left 0 and Right 1, scrolled smoothly; the adapter must
        // therefore supply these two pages in that order.
        if (pagerAdapter != null) {
            (findChildView(R.id.viewPagerSegmentedControl) as ViewPager2).setCurrentItem(selectedButton.ordinal, true)
        }
    }

    /**
     * Passing null detaches the pager's adapter and stops later updates from scrolling; either way
     * the button flags are refreshed.
     */
    fun setAdapter(value: FragmentStateAdapter?) {
        pagerAdapter = value
        (findChildView(R.id.viewPagerSegmentedControl) as ViewPager2).adapter = value
        updateSegmentState()
    }
    /**
     * Same path as a click, usable before or after an adapter is set.
     */
    fun setSelectedButton(value: SelectedButton) {
        selectedButton = value
        updateSegmentState()
    }
}
