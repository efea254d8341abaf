/*
 * Copies each animated value of a ValueAnimator into the view's layout height and requests a
 * layout. Both mode branches act the same, and the animator must produce Int values or the cast
 * fails.
 */
package app.compat

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(
    private val view: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
            else -> {
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
        }
    }
}
