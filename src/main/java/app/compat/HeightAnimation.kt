/*
 * Animates a view's layout height between zero and targetHeight: mode 0 collapses and any other
 * mode expands, and each frame sets layoutParams.height and requests a layout.
 */
package app.compat

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(
    private val view: View,
    private val targetHeight: Int,
    private val mode: Int
) : Animation() {
    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        when (mode) {
            0 -> {
                // Collapse: shrink towards zero, then hide
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // With targetHeight 200 at interpolatedTime 0.25, the height is 200 - 50 =
                    // 150.
                    view.layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
            else -> {
                // Expand: grow towards the target, then wrap content
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    // Ending on WRAP_CONTENT rather than targetHeight lets the expanded view
                    // follow later content changes.
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }
        }
    }

    /**
     * Both branches return true, so the framework treats every mode as changing the view's bounds.
     */
    override fun willChangeBounds() = when (mode) {
        0 -> true
        else -> true
    }
}
