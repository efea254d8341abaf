package rating

import android.view.animation.Animation

/**
 * Listener of the rating form's return animation to the choice view. The views are already in
 * their end state when the animation starts, so no step reacts to it.
 */
class RateAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
