/*
 * Sets a view's final state when an animation ends. Mode 0 and any unlisted mode hide the view
 * with GONE, 1 restores a WRAP_CONTENT height, and 2 makes the view visible.
 */
package app.compat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class VisibilityAnimatorListener(
    private val view: View,
    private val mode: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> view.visibility = View.GONE
            // Mode 1 leaves visibility as it is and only resets the height.
            1 -> view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            2 -> {
                super.onAnimationEnd(animation)
                view.visibility = View.VISIBLE
            }
            else -> {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
            }
        }
    }
}
