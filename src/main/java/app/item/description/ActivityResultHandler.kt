/*
 * Routes an activity result back into the item description screen, choosing a branch by the
 * integer callbackType fixed at construction. Type 0 asks the hosting item activity to refresh its
 * views on one specific result code. Any other type reads which billboard button was pressed from
 * a successful result and clears the matching LiveData on the fragment's view model.
 */
package app.item.description

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

class ActivityResultHandler(
    private val fragment: ItemDescriptionFragment,
    private val callbackType: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (callbackType) {
            0 -> {
                // Requires itemFragmentsHolder to be a ShpItemActivity; with a null or different
                // holder the cast fails.
                if (result.resultCode == 1201) {
                    (fragment.itemFragmentsHolder as ShpItemActivity).refreshViews()
                }
            }
            else -> {
                // -1 is Activity.RESULT_OK, so a cancelled result, or one with no data intent,
                // leaves the view model untouched.
                if (result.resultCode == -1) {
                    val viewModel = fragment.itemViewModel
                    val data = result.data
                    if (data != null) {
                        val clickedButton = IntentCompat.getParcelableExtra(
                            data,
                            "result_button_code",
                            ComingSoonBillboardActivity.ClickedButton::class.java
                        )
                        when (clickedButton) {
                            ComingSoonBillboardActivity.ClickedButton.TOP -> (viewModel.result as MutableLiveData<Any?>).value = null
                            ComingSoonBillboardActivity.ClickedButton.BOTTOM -> (viewModel.event as MutableLiveData<Any?>).value = null
                            // A missing extra reads as null and changes nothing.
                            null -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
