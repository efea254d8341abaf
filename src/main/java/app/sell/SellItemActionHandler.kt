package app.sell

import androidx.lifecycle.lifecycleScope
import com.peldarex.android.feature.listing.sell.SellItemActivity
import kotlinx.coroutines.launch

/**
 * Takes what a sheet of the sell screen hands back; kind picks the reaction. Kind 9: the condition
 * code picked in ItemConditionBottomSheet becomes the listing's condition, read from the stored
 * conditions.
 */
class SellItemActionHandler(val activity: SellItemActivity, val kind: Int) : (String) -> Unit {

    override fun invoke(code: String) {
        val viewModel = activity.sellViewModel
        activity.lifecycleScope.launch {
            viewModel.conditionLiveData.value = viewModel.attributeRepository.getConditionById(code)
        }
    }
}
