/*
 * One callback type handles five roles on the address suggestion screen, chosen by classId. Role 0
 * reacts to a tapped suggestion, 1 renders a suggestion list result and 2 renders an address
 * detail result. Role 3 reacts to the search field's has-text flag, and any other value switches
 * the toolbar between suggestion mode and the default header. Roles 1 and 2 receive StatusResult
 * values and send ERROR and LOADING to the activity's shared error and loading displays. Each role
 * casts value to the type it expects, so a value of another type throws ClassCastException.
 */
package address.suggestion.ui

import app.resources8.DrawableIds
import app.resources8.StringResources
import android.view.View
import androidx.core.content.ContextCompat
import app.dispatch.AddressResponseMapper
import app.error.ErrorUtils
import app.error.buildAddressIntent
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2
import app.resources3.ActionClickListener
import com.peldarex.android.core.common.entity.address.AddressInformation
import com.peldarex.android.core.common.entity.address.AddressSuggestion
import com.peldarex.android.core.common.entity.address.AddressSuggestionType
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity

class AddressSuggestionActionHandler(
    val activity: AddressSuggestionActivity,
    val classId: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val suggestion = value as AddressSuggestion
                val viewModel = activity.viewModel
                val type = suggestion.type
                val id = suggestion.id
                // An ADDRESS suggestion fetches its full detail by id. A CONTAINER suggestion
                // repeats the current query scoped to that container, so a container with id "c1"
                // leads to search(query, "c1").
                when (type) {
                    AddressSuggestionType.ADDRESS -> {
                        val repository = viewModel.repository
                        // The detail request runs on the io scheduler and posts LOADING to
                        // stateLiveData on subscribe. On success it merges the mapped address into
                        // the view model's addressInformation; on failure it posts ERROR. The
                        // subscription goes into compositeDisposable, which the view model
                        // disposes when it is cleared.
                        val disposable = (repository.dependency as PeldarexApi2).getAddressDetail(id)
                            .map(AddressResponseMapper(repository, 1))
                            .subscribeOn(viewModel.schedulerProvider.io())
                            .doOnSubscribe(AddressSuggestionStateConsumer(viewModel, 1))
                            .subscribe(AddressUpdateConsumer(viewModel, 1), AddressSuggestionStateConsumer(viewModel, 2))
                        viewModel.compositeDisposable.add(disposable)
                    }
                    AddressSuggestionType.CONTAINER -> viewModel.search(viewModel.query, id)
                }
            }
            1 -> {
                val statusResult = value as StatusResult<*>
                when (statusResult.state) {
                    LoadState.ERROR -> activity.showErrors(statusResult.errors)
                    LoadState.LOADING -> activity.showLooking()
                    LoadState.SUCCESS -> {
                        @Suppress("UNCHECKED_CAST")
                        val suggestions = statusResult.data as List<AddressSuggestion>?
                        if (suggestions != null) {
                            val text = activity.binding.searchInput.text
                            // The field text can be null, so null counts as blank, the same as a
                            // whitespace-only query.
                            val isBlank = text == null || text.isBlank()
                            // Results for a non-blank query show the list with a clear icon and a
                            // manual-entry prompt below it. An empty result for a non-blank query
                            // clears the list and shows the empty state with the manual-entry
                            // button. A blank field hides every status even when results arrived,
                            // so a response that lands after the user cleared the field is not
                            // shown.
                            if (suggestions.isNotEmpty() && !isBlank) {
                                val viewAdapter = activity.viewAdapter
                                viewAdapter.suggestions = suggestions
                                viewAdapter.notifyDataSetChanged()
                                activity.binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, ContextCompat.getDrawable(activity, DrawableIds.ic_address_clear), null
                                )
                                activity.binding.messageText.setText(StringResources.cant_find_the_right_address)
                                activity.binding.errorButton.setText(StringResources.enter_address_manually)
                                activity.binding.messageText.visibility = View.VISIBLE
                                activity.binding.errorButton.visibility = View.VISIBLE
                                activity.binding.manualEntryButton.visibility = View.GONE
                                activity.binding.emptyState.visibility = View.GONE
                                activity.binding.progressIndicator.visibility = View.GONE
                            } else if (isBlank) {
                                activity.hideAllStatus()
                            } else {
                                val viewAdapter = activity.viewAdapter
                                viewAdapter.suggestions = emptyList()
                                viewAdapter.notifyDataSetChanged()
                                activity.binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, ContextCompat.getDrawable(activity, DrawableIds.ic_address_clear), null
                                )
                                activity.binding.messageText.visibility = View.GONE
                                activity.binding.errorButton.visibility = View.GONE
                                activity.binding.manualEntryButton.visibility = View.VISIBLE
                                activity.binding.emptyState.visibility = View.VISIBLE
                                activity.binding.progressIndicator.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            2 -> {
                val statusResult = value as StatusResult<*>
                when (statusResult.state) {
                    LoadState.ERROR -> activity.showErrors(statusResult.errors)
                    LoadState.LOADING -> activity.showLooking()
                    LoadState.SUCCESS -> {
                        // The SUCCESS data is the updated AddressInformation, which is handed to
                        // the address form; null data launches nothing.
                        val addressInformation = statusResult.data as AddressInformation?
                        if (addressInformation != null) {
                            val intent = ErrorUtils.buildAddressIntent(activity, addressInformation)
                            activity.activityResultLauncher.launch(intent)
                        }
                    }
                }
            }
            3 -> {
                // Only the false case acts: when the field loses its text all status views are
                // hidden, while gaining text leaves them for the next search result to update.
                if (!(value as Boolean)) {
                    activity.hideAllStatus()
                }
            }
            else -> {
                val inSuggestionMode = value as Boolean
                // Suggestion mode hides the header, titles the toolbar with the trimmed query and
                // wires the navigation click to clearAction. Otherwise the header returns with the
                // default title and the navigation click is wired to navigationAction.
                if (inSuggestionMode) {
                    activity.binding.headerView.visibility = View.GONE
                    activity.binding.toolbar.title = activity.binding.searchInput.text.toString().trim()
                    val toolbar = activity.binding.toolbar
                    activity.supportActionBar
                    val action = activity.clearAction
                    toolbar.setNavigationOnClickListener(ActionClickListener(action, 8))
                } else {
                    activity.binding.headerView.visibility = View.VISIBLE
                    activity.binding.toolbar.title = activity.getString(StringResources.enter_delivery_address)
                    val toolbar = activity.binding.toolbar
                    activity.supportActionBar
                    val action = activity.navigationAction
                    toolbar.setNavigationOnClickListener(ActionClickListener(action, 8))
                }
            }
        }
    }
}
