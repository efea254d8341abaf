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
   * Variant 0 swaps the short text for the full text once the expansion ends.
   */
  override fun onAnimationEnd(animation: Animator) {
    when (variant) {
      0 -> {
        super.onAnimationEnd(animation)
        (description.binding.shortText as TextView).visibility = View.GONE
        (description.binding.fullText as TextView).visibility = View.VISIBLE
      }
      else -> {
        // Other variants restore wrap-content, so the container no longer keeps the last animated
        // height.
        val params = (description.binding.container as RelativeLayout).layoutParams as LinearLayout.LayoutParams
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        (description.binding.container as RelativeLayout).layoutParams = params
      }
    }
  }

  /**
   * Variant 1 shows the short text and hides the full text as the animation begins.
   */
  override fun onAnimationStart(animation: Animator) {
    when (variant) {
      1 -> {
        super.onAnimationStart(animation)
        (description.binding.fullText as TextView).visibility = View.GONE
        (description.binding.shortText as TextView).visibility = View.VISIBLE
      }
      else -> super.onAnimationStart(animation)
    }
  }
}
