/*
 * Toggles an expandable description between its collapsed and expanded heights each time a value
 * is emitted, whatever the value is. The collapsed height is measured once on first use. The
 * current state is read from whether the short text is visible. The container's height is then
 * animated from its current height to the target, and the button's label and arrow are switched at
 * once.
 */
package com.peldarex.android.ui.customviews

import T2.CollapseAnimationListener
import T2.DescriptionHeightUpdater
import T2.ExpandAnimationListener

import f1.DescriptionAnimationUpdater

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import io.reactivex.functions.Consumer

class ExpandToggleConsumer<T>(val view: View, val description: ViewExtendedDescription) : Consumer<T> {

    override fun accept(t: T) {
        // A collapsed height of zero or less means it was not measured yet. The short text is
        // measured at the exact width of the expanded text with no height limit.
        if (description.collapsedHeight <= 0) {
            val textWidth = description.binding.expandedTextView.width
            val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY)
            val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            description.binding.descriptionText.measure(widthSpec, heightSpec)
            description.collapsedHeight = description.binding.descriptionText.measuredHeight
        }

        val isCollapsed = description.binding.descriptionText.visibility == View.VISIBLE
        val toggle = description.binding.expandCollapseButton
        val container = description.binding.animatedContainer
        if (isCollapsed) {
            val oldAnimator = description.expandAnimator
            // A running animation is cancelled first so two animators don't change the container's
            // height at once. Starting from container.height lets a reversed toggle go on from the
            // current height.
            if (oldAnimator != null && oldAnimator.isRunning) {
                oldAnimator.cancel()
            }
            val animator = ValueAnimator.ofInt(container.height, description.binding.expandedTextView.height)
            animator.addUpdateListener(DescriptionHeightUpdater(description, 0))
            animator.addListener(ExpandAnimationListener(description))
            animator.setDuration(300)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.start()

            // The animator is stored so the next toggle can cancel it.
            description.expandAnimator = animator

            toggle.text = description.context.getString(R.string.item_description_hide_button)
            val icon = ContextCompat.getDrawable(description.context, R.drawable.icon_arrow_right)
            if (icon != null) {
                toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }
        } else {
            val oldAnimator = description.expandAnimator
            if (oldAnimator != null && oldAnimator.isRunning) {
                oldAnimator.cancel()
            }
            val animator = ValueAnimator.ofInt(container.height, description.collapsedHeight)
            animator.addUpdateListener(DescriptionAnimationUpdater(description, 2))
            animator.addListener(CollapseAnimationListener(description))
            animator.setDuration(300)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.start()

            description.expandAnimator = animator

            toggle.text = description.context.getString(R.string.item_description_show_more_button)
            val icon = ContextCompat.getDrawable(description.context, R.drawable.icon_arrow_down)
            if (icon != null) {
                toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }
        }
    }
}
