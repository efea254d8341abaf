/*
 * Drives SelectCarModelActivity's model search as an Rx Consumer, with kind choosing what params
 * holds. Kind 0 receives loaded model suggestions, swaps in a new CarSuggestionAdapter and, when
 * the list is empty, shows a message and a button for using the typed text as the model. Any other
 * kind receives the search text and asks the activity to load models for it.
 */
package app.factory

import android.view.View
import app.resources6.StringResources
import app.ui.list2.ResultHandler
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.feature.listing.car.SelectCarModelActivity
import io.reactivex.rxjava3.functions.Consumer
import app.text.StringUtils

internal class CarModelSuggestionConsumer(
    private val activity: SelectCarModelActivity,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(params: Any) {
        when (kind) {
            0 -> {
                val models = params as Array<Suggestion>
                activity.binding.suggestionList.swapAdapter(
                    CarSuggestionAdapter(
                        activity,
                        models,
                        ResultHandler(activity, 12)
                    ), false
                )
                // With no results, blank search text shows the start prompt, while text such as
                // "Civic" shows the no-suggestions message naming that text.
                if (models.isEmpty()) {
                    activity.binding.emptyText.visibility = View.VISIBLE
                    activity.binding.emptyText.text = activity.run {
                        if (StringUtils.isBlank(binding.searchInput.text))
                            getString(StringResources.start_to_get_suggestions)
                        else
                            getString(StringResources.no_suggestions_for_found, binding.searchInput.text)
                    }
                    activity.run {
                        // The button is made visible only when the search text is not blank.
                        CommonUtils.setVisibleOrInvisible(
                            binding.useAsModelButton,
                            !StringUtils.isBlank(binding.searchInput.text)
                        )
                        // The label is set from the current text even when the button is not
                        // shown.
                        binding.useAsModelButton.text =
                            getString(StringResources.use_as_model, binding.searchInput.text)
                    }
                } else {
                    // Any results hide both the message and the button, whatever the search text.
                    activity.binding.emptyText.visibility = View.GONE
                    activity.binding.useAsModelButton.visibility = View.GONE
                }
            }
            else -> activity.loadModels((params as CharSequence).toString())
        }
    }
}
