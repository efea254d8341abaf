/*
 * Keeps the onboarding bottom sheet expanded when it is dragged, and closes the activity when it
 * slides or settles out of view.
 */
package wallet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity

public class WalletSheetCallback(public final val activity: WalletOnboardingActivity) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    // Below -0.9 the sheet has moved nearly all the way from collapsed toward hidden, where the
    // offset is -1.
    if (slideOffset < -0.9f) {
      this.activity.finish()
    }
  }

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    when (newState) {
      BottomSheetBehavior.STATE_DRAGGING -> {
        val behavior = BottomSheetBehavior.from(this.activity.binding.contentLayout)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
      }
      BottomSheetBehavior.STATE_HIDDEN -> {
        // Reaching hidden triggers back navigation.
        this.activity.onBackPressedDispatcher
          .onBackPressed()
      }
    }
  }

}
