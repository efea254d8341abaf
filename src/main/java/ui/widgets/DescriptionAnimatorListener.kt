package ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.peldarex.android.ui.customviews.ViewExtendedDescription

class DescriptionAnimatorListener(private val description: ViewExtendedDescription, private val variant: Int) : AnimatorListenerAdapter() {
  /**
   * Variant 0 swaps the full text (secondView) for the short text (thirdView) once the collapse
   * ends.
   */
  override fun onAnimationEnd(animation: Animator) {
    when (variant) {
      0 -> {
        super.onAnimationEnd(animation)
        (description.binding.secondView as TextView).visibility = View.GONE
        (description.binding.thirdView as TextView).visibility = View.VISIBLE
      }
      else -> {
        // Other variants restore wrap-content, so the container no longer keeps the last animated
        // height.
        val params = (description.binding.fifthView as RelativeLayout).layoutParams as LinearLayout.LayoutParams
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        (description.binding.fifthView as RelativeLayout).layoutParams = params
      }
    }
  }

  /**
   * Variant 1 shows the full text and hides the short text as the expansion begins.
   */
  override fun onAnimationStart(animation: Animator) {
    when (variant) {
      1 -> {
        super.onAnimationStart(animation)
        (description.binding.thirdView as TextView).visibility = View.GONE
        (description.binding.secondView as TextView).visibility = View.VISIBLE
      }
      else -> super.onAnimationStart(animation)
    }
  }
}
