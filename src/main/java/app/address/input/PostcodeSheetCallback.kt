/*
 * Ties the bottom sheet of PostcodeInputActivity to the activity: the info button is hidden once
 * the sheet has slid almost fully down, and when the sheet reaches STATE_HIDDEN a result is set
 * and the activity finished.
 */
package app.address.input

import android.app.Activity
import android.content.Intent
import android.view.View
import app.livedata.events.StatusResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.dialog.PostcodeInputActivity

class PostcodeSheetCallback(
    val activity: PostcodeInputActivity,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset runs from 0 at collapsed to -1 at hidden, so below -0.9 means over ninety
        // percent of the way to hidden.
        if (slideOffset < -0.9) {
            activity.binding.infoButton.setVisibility(View.GONE)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Both checks run in order, so with both flags set the OK result with postage details
            // replaces the 2421 code, as the last setResult before finish is the one returned.
            if (activity.isRefreshing) {
                activity.setResult(2421)
            }
            if (activity.isRetryPending) {
                val result = Intent()
                // Postage details come from errorState's data; a null state or null data puts null
                // under the extra.
                val value = activity.viewModel.errorState.value as StatusResult<*>?
                val postageDetails: MakeOfferPostageDetails? =
                    if (value != null) value.data as MakeOfferPostageDetails? else null
                result.putExtra("extra-postage-details", postageDetails)
                activity.setResult(Activity.RESULT_OK, result)
            }
            activity.finish()
        }
    }
}
