/*
 * Handles activity results for SellingItemActivity, and the constructor's branch index picks the
 * handler. Branch 0 turns a successful delivery-options result into SelectedOptions, which goes to
 * the activity's state and rendering. Every other branch continues the save on RESULT_OK and
 * otherwise hides loading.
 */
package app.sell

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.policy.DeliveryInformationSelected
import app.policy.SelectedOptions
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemResultCallback(private val activity: SellingItemActivity, private val branch: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(it: ActivityResult) {
        when (branch) {
            // A non-OK result or a missing data intent leaves the activity state untouched.
            0 -> if (it.resultCode == Activity.RESULT_OK) {
                // Missing boolean extras default to false, a missing price extra gives a null
                // price, and the maximum comes from the current saveState, not from the result.
                it.data?.let { data ->
                    val state = SelectedOptions(
                        true,
                        DeliveryInformationSelected(
                            SellingOptions(
                                data.getBooleanExtra(
                                    "extra_collection_enabled",
                                    false
                                ),
                                data.getBooleanExtra("extra_delivery_enabled", false),
                                data.getStringExtra(
                                    "extra_delivery_price"
                                )?.let { price -> be.I_2.l(price) },
                                activity.saveState.value?.deliveryPrice?.maxValue.orZero()
                            ),
                            activity.currencyProvider.currentCurrency(),
                            null
                        ),
                        false
                    )
                    // The same state object goes to onStateChanged first and then to renderState.
                    activity.onStateChanged(state)
                    activity.renderState(state)
                }
            }

            else -> if (it.resultCode == Activity.RESULT_OK) activity.onSaveClicked() else activity.hideLoading()
        }
    }
}
