/*
 * Drives an expand or collapse animation by copying each animated integer into the height of the
 * description's RelativeLayout, then reassigning the params so the view remeasures.
 */
package ui.widgets

import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.peldarex.android.ui.customviews.ViewExtendedDescription

// Every variant updates the height the same way
class ExpandHeightUpdateListener(private val description: ViewExtendedDescription, variant: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must produce Int values, as ValueAnimator.ofInt does.
    val value = animation.animatedValue as Int
    val layoutParams = (description.binding.fifthView as RelativeLayout).layoutParams as LinearLayout.LayoutParams
    layoutParams.height = value
    (description.binding.fifthView as RelativeLayout).layoutParams = layoutParams
  }
}
