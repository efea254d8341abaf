/*
 * Bottom sheet callback for the payment success screen. It finishes the activity when the sheet is
 * dragged nearly to hidden, and runs back navigation once the sheet is expanded. When a drag
 * starts, it forces the sheet back to expanded.
 */
package app.paymentsuccess.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity

class PaymentSheetCallback(
    private val activity: PaymentSuccessActivity,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float
    ) {
        // slideOffset runs from 0 when collapsed to -1 when hidden, so -0.95 finishes the activity
        // and -0.5 does not.
        if (slideOffset < -0.9f) {
            activity.finish()
        }
    }

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int
    ) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> activity.onBackPressedDispatcher.onBackPressed()
            BottomSheetBehavior.STATE_DRAGGING -> {
                // Setting the state back to expanded stops the drag; the expanded state then
                // reaches this callback and triggers back navigation.
                val sheetBehavior =
                    BottomSheetBehavior.from(activity.binding.bottomSheet)
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                // no-op
            }
        }
    }
}
