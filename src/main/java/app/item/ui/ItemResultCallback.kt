/*
 * Handles results from screens the item activity launches, with the action picked by the mode
 * given at construction. Most modes repeat the user's original action, such as make offer,
 * favourite, finishing the flow or checkout, only if the user is signed in once the launched
 * screen returns. A login that ends without signing in therefore does nothing. The remaining modes
 * react to specific result codes, or reload the item and refresh the views.
 */
package app.item.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.peldarex.android.ui.item.ShpItemActivity

class ItemResultCallback(
    private val activity: ShpItemActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (activity.sessionManager.loginState.isLoggedIn()) {
                    activity.onMakeOfferClicked()
                }
            }
            1 -> {
                if (activity.sessionManager.loginState.isLoggedIn()) {
                    activity.onFlowFinished()
                }
            }
            2 -> {
                if (activity.sessionManager.loginState.isLoggedIn()) {
                    val item = activity.item
                    if (item != null) {
                        val helper = activity.favoriteHelper
                        // The item is handed to the favourite helper before the simulated click,
                        // and both calls are skipped when the helper is null.
                        helper?.item = item
                        helper?.onClick(null)
                    }
                }
            }
            3 -> {
                // Only this result code triggers the promoted-listing helper; any other result is
                // ignored.
                if (result.resultCode == 1201) {
                    activity.mZalsaLorPromotedListingHelper?.onClick(null)
                }
            }
            4 -> {
                if (activity.sessionManager.loginState.isLoggedIn() && activity.item != null) {
                    activity.makeOfferHelper?.onClick(null)
                }
            }
            5 -> when (result.resultCode) {
                Activity.RESULT_OK -> {
                    activity.onFlowFinished()
                }
                Activity.RESULT_CANCELED -> {
                    // Cancellation clears goToItemDialog before finishing the flow. Result codes
                    // other than OK and CANCELED do nothing.
                    activity.goToItemDialog = false
                    activity.onFlowFinished()
                }
            }
            6 -> {
                activity.reloadItem()
                activity.refreshViews()
            }
            else -> {
                if (activity.sessionManager.loginState.isLoggedIn()) {
                    activity.startCheckout()
                }
            }
        }
    }
}
