/*
 * Hides both texts and removes the Lottie view's animator listeners once the watched animation
 * reaches half its progress. Progress is the animated fraction times 100, truncated: 0.5 gives 50.
 * A null value counts as 0.
 */
package app.checkout

import android.animation.ValueAnimator
import android.widget.TextView
import app.compat.ViewUtils2
import com.airbnb.lottie.LottieAnimationView

class SuccessAnimationListener(
    val lottieView: LottieAnimationView,
    val firstText: TextView,
    val secondText: TextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val elapsed = animator.animatedValue
        var progress = 0
        if (elapsed != null) {
            // The animated value is cast to `Float`, so an animator producing another type throws
            // here.
            progress = ((elapsed as Float) * 100).toInt()
        }
        // Hide both texts once the animation is halfway through
        if (progress >= 50) {
            this.lottieView.removeAllAnimatorListeners()
            ViewUtils2.hide(this.firstText)
            ViewUtils2.hide(this.secondText)
        }
    }
}
