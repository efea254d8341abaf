/*
 * Makes one of the profile view's two circular images visible when an animation starts, chosen by
 * variant; repeat and end events do nothing.
 */
package ui.widgets

import android.view.View
import android.view.animation.Animation
import com.peldarex.android.ui.customviews.CircularImageView
import com.peldarex.android.ui.customviews.ShpRatingProfileView

class ProfileAnimationListener(private val profileView: ShpRatingProfileView, private val variant: Int) : Animation.AnimationListener {
  override fun onAnimationRepeat(animation: Animation) {
  }

  override fun onAnimationEnd(animation: Animation) {
  }

  override fun onAnimationStart(animation: Animation) {
    // Variant 0 shows the first image; any other value shows the second.
    when (variant) {
      0 -> (profileView.binding.firstView as CircularImageView).visibility = View.VISIBLE
      else -> (profileView.binding.secondView as CircularImageView).visibility = View.VISIBLE
    }
  }
}
