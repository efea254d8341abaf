/*
 * Passes each frame of a ValueAnimator to one of several views or drawables, chosen by the integer
 * kind that comes with the target. On every update, onAnimationUpdate casts target to the type
 * that kind expects and reads animatedValue as an Int or a Float. It then writes that value in as
 * a margin, progress, colour, position, corner radius, scrim update or height, and redraws or
 * re-lays out as needed. The same class serves every kind, so target and kind must be paired
 * correctly or the cast throws ClassCastException.
 */
package app.animation

import app.item.ui.ImmersiveToolbar
import app.resources10.DrawableResources
import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.core.customviews.instadotview.InstaDotView
import com.peldarex.android.ui.customviews.StepperComponentView

/**
 * Kinds 0 to 6 each name one target type; any other kind value falls through to the
 * ExpandableLayout branch.
 */
class AnimatorUpdater(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val owner = target
        // The animator must produce the matching value type: Int for kinds 0, 2 and 3, and Float
        // for kinds 1, 5 and the default.
        when (kind) {
            0 -> {
                owner as HeaderSlideAnimator
                val lParams = owner.marginLayoutParams
                lParams?.apply {
                    topMargin = animation.animatedValue as Int
                }
                // The params are set back on the view so that the changed topMargin takes part in
                // the next layout pass.
                owner.view.setLayoutParams(owner.marginLayoutParams)
            }
            1 -> {
                val t = animation.animatedValue as Float
                (owner as StepperComponentView).animationProgress = t
                owner.invalidate()
            }
            2 -> {
                owner as ImmersiveToolbar
                owner.toolbar.setBackgroundColor(animation.animatedValue as Int)
                owner.contentView.setBackgroundColor(animation.animatedValue as Int)
                // The frame's look is only switched when the animated colour equals endColor
                // exactly, which normally means the last frame.
                if (!owner.whiteIcons && animation.animatedValue as Int == owner.endColor) {
                    owner.contentFrame.setBackgroundColor(animation.animatedValue as Int)
                    // The elevation is 4dp turned into whole pixels, for example density 2.75
                    // gives 11.0.
                    ViewCompat.setElevation(owner.contentFrame,(4 * owner.activity.resources.displayMetrics.density).toInt().toFloat(),)
                } else if (owner.whiteIcons && animation.animatedValue as Int == owner.endColor) {
                    // With white icons the frame gets the gradient drawable and no shadow instead.
                    owner.contentFrame.setBackgroundResource(DrawableResources.toolbar_item_screen_gradient)
                    ViewCompat.setElevation(owner.contentFrame,0f)
                }
            }
            3 -> {
                val posX = animation.animatedValue as Int
                owner as InstaDotView
                // Frames that round to the same integer position skip the invalidate, so the view
                // only redraws on real movement.
                if (owner.startPosX != posX) {
                    owner.startPosX = posX
                    owner.invalidate()
                }
            }
            4 -> {
                owner as LottieDrawable
                // With async updates the drawable redraws itself. Otherwise the composition
                // layer's progress is Lottie's private state, which its own update listener sets.
                if (owner.asyncUpdatesEnabled) {
                    owner.invalidateSelf()
                }

            }
            5 -> {
                owner as ClippableRoundedCornerLayout
                owner.updateCornerRadius(animation.animatedValue as Float)
            }
            6 -> {
                owner as DrawerLayout
                // Material's scrim-close listener for this drawer is fetched on every frame, and
                // the animation is forwarded to it.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(owner).onAnimationUpdate(animation)
            }

            else -> {
                (owner as ExpandableLayout).apply {
                    // The float height is truncated toward zero, so 120.7 becomes 120, and
                    // requestLayout applies it.
                    layoutParams.height = (animation.animatedValue as Float).toInt()
                    requestLayout()
                }
            }
        }
    }
}
