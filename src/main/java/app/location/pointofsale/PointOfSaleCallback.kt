/*
 * Handles results for the point-of-sale bottom sheet, with the type code picking what the untyped
 * argument is and what to do with it. Type 0 shows saved locations, type 1 shows search
 * suggestions, type 2 hands a chosen location back to the caller, and any other type treats the
 * argument as a search query. Types 0 and 1 take a StatusResult through loading, success and error
 * steps that turn the sheet's spinner on or off. They share the sheet's concat adapter: type 0
 * adds the header and footer adapters and type 1 removes them. Passing an argument of the wrong
 * kind for the type throws on the cast.
 */
package app.location.pointofsale

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.setVisibleOrGone
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet

class PointOfSaleCallback(private val dialog: PointOfSaleBottomSheet, private val type: Int): (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val statusResult = arg as StatusResult<List<Location>>
                val onLoading = {
                    dialog.setLoading(isLoading = true)
                }

                // On success an empty list shows the status view and hides the bottom area, and a
                // non-empty list does the reverse. Suggestions are cleared so only saved locations
                // appear. A null response only stops the spinner.
                val onSuccess = { response: List<Location>? ->
                    dialog.setLoading(isLoading = false)

                    if (response != null) {
                        dialog.binding!!.apply {
                            status.setVisibleOrGone(response.isEmpty())
                            bottom.setVisibleOrGone(response.isNotEmpty())

                            dialog.locationSuggestionAdapter.items = emptyList<Location>()
                            dialog.locationSuggestionAdapter.notifyDataSetChanged()

                            dialog.savedLocationAdapter.locations = response
                            dialog.savedLocationAdapter.notifyDataSetChanged()

                            // The header goes in at index 0 and the footer just before the current
                            // last adapter. For example, if the list is [header, A, B] after the
                            // first call, its size is 3, so the footer lands at index 2, between A
                            // and B.
                            dialog.concatAdapter.addAdapter(0, dialog.pointOfSaleHeaderAdapter)
                            dialog.concatAdapter.addAdapter(dialog.concatAdapter.adapters.size - 1,
                                dialog.footerAdapter)
                        }
                    }
                }

                // On error the spinner stops and the result's errors go to the sheet to be
                // handled.
                val onError = {
                    dialog.setLoading(isLoading = false)
                    dialog.handleErrors(statusResult.errors)
                }

                when (statusResult.state) {
                    LoadState.LOADING -> onLoading()
                    LoadState.SUCCESS -> onSuccess(statusResult.data)
                    LoadState.ERROR -> onError()
                }
            }
            1 -> {
                val statusResult = arg as StatusResult<List<Location>>
                val onLoading = {
                    dialog.setLoading(isLoading = true)
                }

                // Only a non-empty result changes the view. An empty or null result leaves
                // whatever list was showing and only stops the spinner.
                val onSuccess = { response: List<Location>? ->
                    dialog.setLoading(isLoading = false)
                    if (response != null && response.isNotEmpty()) {
                        dialog.binding!!.apply {
                            status.setVisibleOrGone(false)
                            bottom.setVisibleOrGone(true)

                            dialog.savedLocationAdapter.locations = emptyList()
                            dialog.savedLocationAdapter.notifyDataSetChanged()

                            dialog.locationSuggestionAdapter.items = response
                            dialog.locationSuggestionAdapter.notifyDataSetChanged()

                            // The header and footer rows are taken out so only suggestions show;
                            // type 0 adds them again when saved locations load.
                            dialog.concatAdapter.removeAdapter(dialog.pointOfSaleHeaderAdapter)
                            dialog.concatAdapter.removeAdapter(dialog.footerAdapter)
                        }
                    }
                }

                val onError = {
                    dialog.setLoading(isLoading = false)
                    dialog.handleErrors(statusResult.errors)
                }

                when (statusResult.state) {
                    LoadState.LOADING -> onLoading()
                    LoadState.SUCCESS -> onSuccess(statusResult.data)
                    LoadState.ERROR -> onError()
                }
            }
            2 -> {
                // The location goes back under request key request_key_location with bundle key
                // bundle_key_location, and the sheet then closes.
                val selectedLocation = arg as Location
                val bundle = bundleOf("bundle_key_location" to selectedLocation)
                dialog.setFragmentResult("request_key_location", bundle)
                dialog.dismiss()
            }
            else -> {
                val query = arg as String
                // An empty query posts an empty successful result straight into the search result
                // data and reloads saved locations. A one-character query does nothing, and two or
                // more characters start a search. The cast assumes queryResult is mutable live
                // data.
                when {
                    query.isEmpty() -> {
                        (dialog.locationViewModel.queryResult as MutableLiveData<StatusResult<List<Location>>>).postValue(
                            StatusResult(LoadState.SUCCESS, emptyList())
                        )
                        dialog.viewModel.loadLocations()
                    }
                    query.length >= 2 -> {
                        dialog.locationViewModel.searchQuery(query)
                    }
                }
            }
        }
    }
}
