/*
 * Reacts to the purchase screen's bottom sheet moving. A sheet dragged almost fully hidden closes
 * the activity. A drag start snaps back to expanded, and reaching expanded triggers a back press.
 */
package app.iap

import android.view.View
import app.ui.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.iap.ListingSubscriptionActivity

class BottomSheetSlideCallback(
    private val activity: ListingSubscriptionActivity
) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Material reports slideOffset from -1 (hidden) to 0 (collapsed), so -0.95 passes this
        // check and -0.85 does not.
        if (slideOffset < -0.9f) {
            ActivityUtils.close(activity)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING ->
                BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            BottomSheetBehavior.STATE_EXPANDED -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
