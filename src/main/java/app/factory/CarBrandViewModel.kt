/*
 * Keeps the car brand search state for the sheet. searchSuggestions loads matches from the
 * repository and publishes them, raising a loading flag around the call. onInputChanged tracks
 * whether any text is entered and clears the list once it is blank, while onSuggestionSelected
 * emits the pick once. Running searches are held in disposables and cancelled when the view model
 * is cleared.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.livedata.events.SingleLiveEvent
import com.peldarex.android.core.common.entity.Suggestion
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class CarBrandViewModel(
    internal val repository: ShippingAddressService,
    internal val schedulers: SchedulerProvider
) : ViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val suggestionsLiveData = MutableLiveData<Array<Suggestion>>()
    val hasInputLiveData = MutableLiveData<Boolean>()
    /** The sheet's "arg_suggestion_context", sent with each search. */
    val suggestionContext = MutableLiveData<String?>()
    /** The suggestion the user picked, delivered once. */
    val selectedSuggestion = SingleLiveEvent<Suggestion>()
    internal val disposables = CompositeDisposable()

    /** Looks up the car makes and models matching [term] across every make. */
    fun searchSuggestions(term: String) {
        // Set before the request starts; the success and the error branch both set it back to
        // false.
        loadingLiveData.value = true
        // Work runs on schedulers.io() and results are observed on schedulers.ui() before the
        // LiveData values are set.
        disposables.add(
            repository.getSuggestions(term, "", suggestionContext.value)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ suggestions ->
                    loadingLiveData.value = false
                    suggestionsLiveData.value = suggestions
                }, {
                    loadingLiveData.value = false
                    // A failed search shows as an empty list, so observers see the same state as a
                    // search with no matches.
                    suggestionsLiveData.value = arrayOf()
                })
        )
    }

    fun onSuggestionSelected(suggestion: Suggestion) {
        selectedSuggestion.value = suggestion
    }
    fun onInputChanged(input: String) {
        // isValid is true for input that is not blank.
        val isValid = !input.isBlank()
        // Blank input, such as "   ", clears the shown suggestions; non-blank input keeps the
        // previous list until a new search answers.
        if (!isValid)
            suggestionsLiveData.value = arrayOf()
        hasInputLiveData.value = isValid
    }


    override fun onCleared() {
        // Disposing cancels any search still running so its callbacks no longer set the LiveData.
        disposables.dispose()
        super.onCleared()
    }
}
