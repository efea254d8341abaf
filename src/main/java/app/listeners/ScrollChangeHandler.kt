/*
 * One scroll-changed listener is shared by several screens, and kind selects which class the
 * captured target is cast to and how its scroll position is shown. Most branches call
 * canScrollVertically, where -1 asks whether there is content above and 1 whether there is content
 * below, and then toggle a view's selected or visible state. If kind does not match the target's
 * actual type, the cast throws ClassCastException on the first scroll.
 */
package app.listeners

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.util.CommonUtils
import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.facebook.login.widget.ToolTipPopup
import com.facebook.login.widget.ToolTipPopupAccess
import com.peldarex.android.dialog.PostcodeInputActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverBottomSheet

class ScrollChangeHandler(
    private val target: Any?,
    private val kind: Int,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        when (kind) {
            // A null `binding` means there is no view, so nothing happens. The shadow stays visible
            // only while content remains below.
            0 -> (target as ZalsaLorAddressFragment).binding?.let { binding ->
                CommonUtils.setVisibleOrGone(
                    binding.shadow,
                    binding.scrollView.canScrollVertically(1)
                )
            }

            // The header is marked selected once the content has moved away from the top, meaning
            // something lies above.
            1 -> (target as ShpDiscoverBottomSheet).binding?.let { binding ->
                val canScroll = (binding.nestedScrollView as NestedScrollView).canScrollVertically(-1)
                (binding.header as LinearLayout).isSelected = canScroll
            }

            2 -> PostageTutorialActivity.DEFAULT_FLAGS.run {
                (target as PostageTutorialActivity).getBinding().let { b ->
                    b.doneButton.isSelected = b.scrollView.canScrollVertically(1)
                }
            }

            // Kinds 3 and 4 hand the event to the target's own scroll handling.
            3 -> ApsAdViewBase.b(target as ApsAdViewBase)
            4 -> ToolTipPopupAccess.onScrollChanged(target as ToolTipPopup)

            else -> PostcodeInputActivity.DEFAULT_VALUE.run {
                (target as PostcodeInputActivity).run {
                    // Both indicators are selected while the content is mid-scroll, and neither is
                    // selected when everything fits on screen.
                    binding.topIndicator.isSelected = binding.scrollView.canScrollVertically(-1)
                    binding.bottomIndicator.isSelected = binding.scrollView.canScrollVertically(1)
                }
            }
        }
    }
}
