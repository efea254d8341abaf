package shared.core.ads.anim

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Opens [view] from no height to [targetHeight] pixels; once done the view wraps its content again.
 */
class ExpandAnimation(private val view: View, private val targetHeight: Int) : Animation() {

    init {
        // The view must take part in layout from the first frame, starting at (almost) no height.
        view.layoutParams.height = 1
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = if (interpolatedTime >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT
        else (targetHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
