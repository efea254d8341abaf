/*
 * Reacts to scroll changes, with the response picked by kind. Kinds 0 to 2 restyle a toolbar
 * depending on the scroll offset. Kinds 1 and 2 keep a flag on the host, so their work runs only
 * when the offset crosses to the other side of the threshold. The last kind asks the wallet view
 * model for the next page once the scroll view reaches its bottom. All state lives in the host;
 * the listener keeps none of its own.
 */
package app.resources3

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import app.binding3.WalletBinding
import app.compat.ViewUtils2
import app.item.ui.ImmersiveToolbar
import app.resources10.Dimen
import acceptoffer.ToolbarColorController
import com.peldarex.android.feature.wallet.WalletActivity
import kotlin.math.max

/**
 * kind decides how view and host are cast: 0 NestedScrollView and ToolbarElevationController, 1 ScrollView
 * and ToolbarColorController, 2 View and ImmersiveToolbar, anything else WalletBinding and
 * WalletActivity. Wrong types throw ClassCastException.
 */
class ScrollChangedListener(val kind: Int, val view: Any, val host: Any) : ViewTreeObserver.OnScrollChangedListener{

    override fun onScrollChanged() {
        when {
            kind == 0 -> {
                val scrollY = (view as NestedScrollView).scrollY
                val handler = host as ToolbarElevationController
                // Any offset above zero gives the elevated style; only the very top gives the flat
                // one.
                if (scrollY > 0) {
                    handler.applyElevatedStyle()
                } else {
                    handler.applyFlatStyle(true)
                }
            }
            kind == 1 -> {
                val scrollY = (view as ScrollView).scrollY
                val controller = host as ToolbarColorController
                // The threshold is the provider's value minus the toolbar height, floored at 0.
                // For example, 400 and 56 give 344, so scrollY 300 counts as above and 344 does
                // not. With a floor of 0, a non-negative scrollY is never above.
                val aboveThreshold = scrollY < max(controller.thresholdProvider() - controller.toolbar.height, 0)
                // Comparing with expanded keeps the animators from restarting on every scroll
                // event. reverse plays the color animation back.
                if (aboveThreshold != controller.expanded) {
                    controller.expanded = aboveThreshold
                    if (aboveThreshold) {
                        controller.backgroundColorAnimator.reverse()
                        controller.toolbarElementsColorAnimator.reverse()
                    } else {
                        controller.backgroundColorAnimator.start()
                        controller.toolbarElementsColorAnimator.start()
                    }
                }
            }
            kind == 2 -> {
                val scrollY = (view as View).scrollY
                val immersiveToolbar = host as ImmersiveToolbar
                val activity = immersiveToolbar.activity
                val headerBottom = immersiveToolbar.contentView.bottom - immersiveToolbar.topInset
                // The threshold is the header bottom, less the top inset, less a badge height that
                // depends on the screen size.
                val threshold = headerBottom - (if (ViewUtils2.isLargeScreen(activity)) activity.resources.getDimensionPixelSize(Dimen.item_badge_height_large)
                    else activity.resources.getDimensionPixelSize(Dimen.item_badge_height_medium))
                val toolbar = immersiveToolbar.toolbar
                // For example, bottom 900, inset 50 and badge 40 give 810; minus a 56 px toolbar,
                // the cut-off is 754.
                val aboveThreshold = scrollY < threshold - toolbar.height
                // whiteIcons serves as the state flag, so each branch runs once per crossing.
                if (aboveThreshold != immersiveToolbar.whiteIcons) {
                    immersiveToolbar.whiteIcons = aboveThreshold
                    if (aboveThreshold) {
                        immersiveToolbar.setupActionBar()
                    } else {
                        immersiveToolbar.backgroundColorAnimator.start()
                        ViewUtils2.resetStatusBar(activity)
                        toolbar.title = immersiveToolbar.itemTitle
                        // The toolbar is registered as the support action bar after its title is
                        // set, and then the title and up button are shown.
                        activity.setSupportActionBar(toolbar)
                        val supportActionBar = activity.supportActionBar
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayShowTitleEnabled(true)
                            supportActionBar.setDisplayHomeAsUpEnabled(true)
                        }
                    }
                    // Runs after either branch.
                    activity.invalidateOptionsMenu()
                }
            }
            else -> {
                val scrollView = (view as WalletBinding).scrollView
                // This is the gap between the last child's bottom and the visible bottom edge. It
                // is 0 only at the exact end; for example, child bottom 2000, scrollY 1200 and
                // height 800 give 0.
                val positionOfLastItem = scrollView.getChildAt(scrollView.childCount - 1).bottom - (scrollView.scrollY + scrollView.height)
                // Reached the end of the list: load the next page unless a refresh is running
                if (positionOfLastItem == 0 && !view.walletRefresher.isRefreshing) {
                    (host as WalletActivity).viewModel.loadNextPage()
                }
            }
        }
    }
}
