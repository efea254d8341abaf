/*
 * Settles the bottom container title once an animation finishes. It runs the adapter's default end
 * handling, clears any animation still attached to the title, then sets the title's final
 * visibility.
 */
package app.address.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.peldarex.android.dialog.ItemDialogActivity

/**
 * Hides (kind 0) or shows (other kinds) the bottom container title when its animation ends.
 */
class DialogBottomAnimatorListener(
    val activity: ItemDialogActivity,
    val kind: Int
) : AnimatorListenerAdapter() {

    /**
     * kind is fixed at construction, so one listener instance always ends with the same
     * visibility, whichever animation it was attached to.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                activity.viewDialogBottomContainerBinding.titleText.clearAnimation()
                activity.viewDialogBottomContainerBinding.titleText.setVisibility(View.GONE)
            }
            else -> {
                super.onAnimationEnd(animation)
                activity.viewDialogBottomContainerBinding.titleText.clearAnimation()
                activity.viewDialogBottomContainerBinding.titleText.setVisibility(View.VISIBLE)
            }
        }
    }
}
