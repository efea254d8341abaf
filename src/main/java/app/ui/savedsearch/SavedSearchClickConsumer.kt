/*
 * Handles a click on the saved-search sheet, with the behaviour picked by the type given at
 * construction. Type 0 saves the view model's current saved search on its coroutine scope and
 * reports LOADING, SUCCESS or ERROR through priceState. Any other type shows a confirmation dialog
 * whose positive button calls the sheet's removeSavedSearch. As an RxJava Consumer of Unit, it can
 * be the subscriber of a stream of click events.
 */
package app.ui.savedsearch

import android.view.View
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.PrefsStore
import app.resources10.StringResources
import app.util.CommonUtils
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import melvirio.DismissDialogListener
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

// type 0 saves the current search, any other value asks to remove it
class SavedSearchClickConsumer(private val view: View, private val sheet:SavedSearchBottomSheet, private val type:Int) :
    Consumer<Unit> {
    override fun accept(t: Unit) {
        when(type){
            0->{
                val searchViewModel = sheet.getViewModel()
                val savedSearch = searchViewModel.savedSearch.value
                // When there is no current saved search, the click does nothing and no state is
                // posted.
                if (savedSearch != null) {
                    // LOADING is posted before the coroutine starts, so the progress state is
                    // visible while the save runs.
                    searchViewModel.priceState.postValue(StatusResult(LoadState.LOADING, null))
                    searchViewModel.viewModelScope.launch {
                        try {
                            val resp = searchViewModel.useCase.saveSavedSearch(savedSearch)
                            (searchViewModel.settings.preferences as PrefsStore).putBoolean("swipe_cell_tutorial", false)
                            searchViewModel.priceState.postValue(StatusResult(LoadState.SUCCESS, resp))
                            // The container is flagged true here, whereas the reset action posts
                            // false.
                            searchViewModel.titleState.postValue(SavedSearchContainer(true, savedSearch))
                            searchViewModel.categoryState.value = null
                        } catch (e: Throwable) {
                            val errors = CommonUtils.getErrors(e)
                            searchViewModel.priceState.postValue(
                                StatusResult(
                                    LoadState.ERROR,
                                    errors = errors.toMutableList()
                                )
                            )
                        }

                    }
                }
            }
            else ->{
                MaterialAlertDialogBuilder(sheet.requireContext())
                    .setTitle(StringResources.remove_saved_search)
                    .setMessage(StringResources.remove_saved_search_message)
                    .setPositiveButton(StringResources.Yes) { _, _ ->
                        sheet.removeSavedSearch()
                    }
                    .setNegativeButton(StringResources.No, DismissDialogListener())
                    .create().show()
            }
        }
    }
}
