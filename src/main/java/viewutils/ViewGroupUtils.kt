package viewutils

import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {

    /**
     * Measures and lays the view group out again at its current size, so that a view just put into
     * it (an ad) shows without waiting for the next layout pass.
     */
    @JvmStatic
    fun refreshLayout(viewGroup: ViewGroup) {
        viewGroup.measure(
            View.MeasureSpec.makeMeasureSpec(viewGroup.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(viewGroup.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        viewGroup.layout(viewGroup.left, viewGroup.top, viewGroup.right, viewGroup.bottom)
    }
}
