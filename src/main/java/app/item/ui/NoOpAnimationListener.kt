/*
 * Returns an Animation.AnimationListener whose start, end and repeat callbacks each return Unit
 * and do nothing else.
 */
package app.item.ui

import android.view.animation.Animation

@Suppress("FunctionName")
fun NoOpAnimationListener(): Animation.AnimationListener {
    return object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = Unit
        override fun onAnimationStart(animation: Animation) = Unit
    }
}
