/*
 * Animation listener that clears the drag layout's animating flag when an animation ends. When the
 * ended animation is the disabled-shake one, it continues the view with the dimmed animation.
 */
package app.resources3

import android.view.View
import android.view.animation.Animation
import com.peldarex.android.core.customviews.DragDropHorizontalLayout

class DragDropAnimationListener(
    private val dragLayout: DragDropHorizontalLayout,
    private val animation: Animation,
    private val view: View?,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        dragLayout.animating = false
        // This is an identity comparison, so only the layout's own shakeDisabledAnimation instance
        // chains into the dimmed one. A null view skips the chaining.
        if (this.animation === dragLayout.shakeDisabledAnimation) {
            view?.startAnimation(dragLayout.dimmedAnimation)
        }
    }
}
