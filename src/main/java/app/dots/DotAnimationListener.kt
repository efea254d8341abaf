/*
 * Completes a dot-shift animation on an InstaDotView. When the animator ends, two existing dots
 * are set to SMALL and MEDIUM, a new ACTIVE dot is inserted at config.index, and the view is asked
 * to redraw. The start, repeat and cancel callbacks do nothing.
 */
package app.dots

import app.outline.ListAccess
import android.animation.Animator
import com.peldarex.android.core.customviews.instadotview.InstaDotView

internal class DotAnimationListener(private val config: ShiftCallback) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        // Mode 0 restyles the dots at indices 0 and 1, and any other mode restyles the dots that
        // ListAccess.elementFromEnd returns for 1 and 2. Either branch needs at least two dots,
        // and config.index must lie in 0..dots.size or add throws.
        when (config.mode) {
            0 -> {
                val item = config.target as InstaDotView
                val dot1 = (item.dots[0] as DotItem)
                dot1.state = DotState.SMALL
                val dot2 = (item.dots[1] as DotItem)
                dot2.state = DotState.MEDIUM
                val newDot = DotItem()
                newDot.state = DotState.ACTIVE
                item.dots.add(config.index, newDot)
                item.invalidate()
            }

            else -> {
                val item = config.target as InstaDotView
                val dot1 = (ListAccess.elementFromEnd(1, item.dots) as DotItem)
                dot1.state = DotState.SMALL
                val dot2 = (ListAccess.elementFromEnd(2, item.dots) as DotItem)
                dot2.state = DotState.MEDIUM
                val newDot = DotItem()
                newDot.state = DotState.ACTIVE
                item.dots.add(config.index, newDot)
                item.invalidate()
            }
        }
    }
}
