package app.shared.base.listing.shipping

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** The screen is its bottom sheet: once the sheet is hidden, the screen closes. */
class BottomSheetCallback(private val activity: AddPostageActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.finish()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
