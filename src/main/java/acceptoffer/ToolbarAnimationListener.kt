/*
 * Applies each frame of a colour ValueAnimator to the toolbar held by a ToolbarColorController,
 * reading that controller's toolbar, expanded flag, collapsed colour and activity. Each animated
 * value must be an Int colour.
 */
package acceptoffer

import android.animation.ValueAnimator
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

class ToolbarAnimationListener(
    val toolbarHolder: ToolbarColorController,
    val animationType: Int) : ValueAnimator.AnimatorUpdateListener {

    // Type 0 animates the background colour, any other type the title colour and navigation icon tint.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animationType) {
            0 -> {
                toolbarHolder.toolbar.setBackgroundColor(animation.animatedValue as Int)
                val value = animation.animatedValue as Int
                // Elevation changes only on a frame whose value equals the collapsed colour. When
                // collapsed, the toolbar gets 4dp cut down to whole pixels: for example, density
                // 2.625 gives 10.5, which is set as 10. When expanded, it gets 0.
                if (!toolbarHolder.expanded && value == toolbarHolder.collapsedBackgroundColor) {
                    ViewCompat.setElevation(
                        toolbarHolder.toolbar, (toolbarHolder.activity.resources
                            .displayMetrics.density * 4.0f).toInt().toFloat()
                    )
                } else if (toolbarHolder.expanded && value == toolbarHolder.collapsedBackgroundColor) {
                    ViewCompat.setElevation(toolbarHolder.toolbar, 0.0f)
                }
            }
            else -> {
                toolbarHolder.toolbar.setTitleTextColor(animation.animatedValue as Int)
                val animatedValue = animation.animatedValue as Int
                toolbarHolder.toolbar.navigationIcon?.let { icon ->
                    val mutableIcon = icon.mutate()
                    DrawableCompat.setTint(mutableIcon, animatedValue)
                    toolbarHolder.toolbar.navigationIcon = mutableIcon
                }
            }
        }
    }

}
