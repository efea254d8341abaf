/*
 * Handles activity results for the sell screen, choosing the branch by the request code fixed at
 * construction: 0 for the cascader, 1 for buy now, and any other value for an in-app purchase.
 * Successful results are forwarded to the activity's view models, and cancelled buy now or
 * purchase results hide the loading state.
 */
package app.sell

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.peldarex.android.feature.listing.sell.SellItemActivity
import kotlinx.coroutines.launch

class SellItemResultCallback(
    private val activity: SellItemActivity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            // Cascader
            0 -> if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // A cascader result that is not OK, or that carries no selected value, is ignored
                // without hiding the loading state.
                val sellViewModel = activity.sellViewModel
                val value =
                    result.data?.getStringExtra("SELECTED_CASCADER_VALUE_KEY")

                if (value != null) {
                    // The load runs in the sell view model's scope, so it is cancelled if that
                    // view model is cleared.
                    sellViewModel.viewModelScope.launch { loadCascaderItemCoroutine(sellViewModel, value) }
                }
            }

            // Buy now
            1 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // A missing extra counts as false, so setBuyNow receives false.
                        val listItemWithBuyNow: Boolean = data.getBooleanExtra("list item with buy now key", false)
                        // The buy now choice is written before submitItem is called, so the
                        // submission sees the updated field.
                        activity.sellViewModel.buyNowViewModel.setBuyNow(listItemWithBuyNow)
                        activity.submitItem()
                    }
                } else {
                    activity.hideLoading()
                }
            }

            // In-app purchase
            else -> if (result.resultCode == AppCompatActivity.RESULT_OK) {
                val productId = result.data?.extras?.getString("EXTRA_IAP_PRODUCT_ID")
                // The product id may be null when the result has no extras or no such key, and it
                // is passed on as is.
                activity.sellViewModel.publishListing(productId, false)
            } else {
                activity.hideLoading()
            }
        }
    }
}
