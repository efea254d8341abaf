/*
 * Looks up the item condition by id and, on success, shows it in the fragment's condition label
 * through the condition string resource. Both the lookup and the view update run inside
 * runCatching, so a failure leaves the label unchanged and nothing propagates to the caller.
 */
package app.item.description

import android.view.View
import app.resources10.StringResources
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

class ConditionLabelUpdater(
    val fragment: ItemDescriptionFragment,
    val conditionId: String
) {
    suspend fun updateLabel() {
        runCatching {
            fragment.itemConditionRepository.getConditionById(conditionId)
        }.onSuccess { condition ->
            runCatching {
                with(fragment) {
                    binding?.itemCondition?.text = getString(StringResources.condition, condition.label)
                    binding?.itemCondition?.visibility = View.VISIBLE
                }
            }
        }
    }
}
