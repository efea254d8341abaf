/*
 * Shows the user's name as the collapsing toolbar title once the app bar is fully collapsed, and
 * lets the toolbar consume touches then.
 */
package app.shop

import com.google.android.material.appbar.AppBarLayout
import com.peldarex.android.proseller.ShopWindowActivity

class ToolbarOffsetListener(private val activity: ShopWindowActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // For example, a range of 200 with offset -200 gives 0, which counts as collapsed, while
        // offset -150 gives 50.
        val collapsed = appBarLayout.totalScrollRange + verticalOffset <= 0
        activity.binding.collapsingToolbar.setTitle(if (collapsed) activity.user?.name ?: "" else " ")
        activity.binding.toolbar.consumeTouch = appBarLayout.totalScrollRange + verticalOffset <= 0
    }
}
