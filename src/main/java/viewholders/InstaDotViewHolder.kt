package viewholders

import android.view.View
import com.peldarex.android.core.customviews.instadotview.InstaDotView

/**
 * Holds the dot indicator of an image pager and the index of its active dot.
 */
class InstaDotViewHolder {
    var dotView: View? = null
    var activeIndex: Int = 0

    /** The active dot restored from saved state; the same value as [activeIndex]. */
    var savedIndex: Int
        get() = activeIndex
        set(value) {
            activeIndex = value
        }

    /**
     * Shows count dots with the one at position active. A holder without an InstaDotView does
     * nothing.
     */
    fun showIndicator(count: Int, position: Int) {
        val view = dotView as? InstaDotView ?: return
        if (view.getNumberOfPages() != count) {
            view.setNumberOfPages(count)
        }
        view.onPageSelected(position)
        activeIndex = position
    }

    /**
     * Makes the dot at position the active one; a holder without an InstaDotView does nothing.
     */
    fun select(position: Int) {
        val view = dotView as? InstaDotView ?: return
        view.onPageSelected(position)
        activeIndex = position
    }
}
