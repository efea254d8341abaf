/*
 * Routes an activity result to one of two branches chosen by kind. Kind 0 reads a boolean extra,
 * stores it through the buy-now view model and then calls submitOrConfirmFree. Any other kind
 * reads a selected cascader string and resolves it on the edit view model.
 */
package app.listing.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.peldarex.android.feature.listing.edit.EditItemActivity
import kotlinx.coroutines.launch

class EditItemActivityResultHandler(internal val activity: EditItemActivity, internal val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
      when(kind) {
    0 -> run {
            val buyNowResult = result

            // A non-OK result only hides the loading state. An OK result whose data intent is null
            // calls nothing at all.
            if (buyNowResult.resultCode == Activity.RESULT_OK) {
               val data = buyNowResult.data
               if (data != null) {
                  val listItemWithBuyNow = data.getBooleanExtra("list item with buy now key", false)
                  // The agree flag is set to the returned extra, which defaults to
                  // false.
                  activity.editItemViewModel.buyNowViewModel.setBuyNow(listItemWithBuyNow)
                  // Runs after setBuyNow, so the submit step sees the choice that was just
                  // returned.
                  activity.submitOrConfirmFree()
               }
            } else {
              activity.hideLoading()
            }
    }

    else -> run {
        val shippingResult = result

        if (shippingResult.resultCode == Activity.RESULT_OK) {
           // This is null when either the data intent or the extra is missing, and then the view
           // model is not called.
           val shippingPrices = shippingResult.data?.getStringExtra("SELECTED_CASCADER_VALUE_KEY")
           val viewModel = activity.editItemViewModel
           if (shippingPrices != null) {
              // The call runs in a coroutine on the view model's scope, so it is cancelled when
              // the view model is cleared, not when the activity is.
              viewModel.viewModelScope.launch {
                 viewModel.resolveCascaderItem(shippingPrices)
              }
           }
        }
    }
  }
}
}
