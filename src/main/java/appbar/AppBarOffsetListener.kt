package appbar

import com.google.android.material.appbar.AppBarLayout
import com.peldarex.android.feature.buynow.fundsavailable.FundsAvailableActivity

/**
 * The funds-available header's scroll listener: the toolbar shows the price title only once the
 * header is fully collapsed, and none while any of the header shows.
 */
class AppBarOffsetListener(private val activity: FundsAvailableActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange + verticalOffset <= 0
        activity.binding.toolbar.title = if (collapsed) activity.binding.titleText.text else null
    }
}
