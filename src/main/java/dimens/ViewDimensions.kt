package dimens

import android.view.View
import com.peldarex.android.R

/** Dimensions that views read from their resources, in pixels. */
object ViewDimensions {
    /** The default corner radius (default_corner_radius), in pixels. */
    @JvmStatic
    fun cornerRadius(view: View): Int = view.resources.getDimensionPixelSize(R.dimen.default_corner_radius)
}
