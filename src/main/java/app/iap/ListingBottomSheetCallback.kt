/*
 * Follows the listing screen's bottom sheet: a slide offset below -0.9 (-1 is hidden), such as
 * -0.95, closes the activity while -0.85 does not; dragging sets the sheet back to expanded, and
 * the expanded state dispatches a back press.
 */
package app.iap

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.iap.ListingIAPActivity

class ListingBottomSheetCallback(val activity: ListingIAPActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset < -0.9f) activity.finish()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING ->
                BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_EXPANDED -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
