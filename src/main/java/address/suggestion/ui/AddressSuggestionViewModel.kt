package address.suggestion.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.consumers.DispatchingConsumer
import app.dispatch.AddressResponseMapper
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2
import app.core.handlers.RestrictionHandler as AddressRepository
import com.peldarex.android.core.common.entity.address.AddressInformation
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * ViewModel for the address suggestion screen.
 * It manages the search for address suggestions and holds the state of the UI.
 *
 * @param schedulerProvider The scheduler provider for running RxJava tasks.
 * @param repository The repository for fetching address data.
 */
class AddressSuggestionViewModel(
    val schedulerProvider: SchedulerProvider,
    val repository: AddressRepository
) : ViewModel() {

    // region Properties

    /**
     * The detailed address information.
     */
    lateinit var addressInformation: AddressInformation

    /**
     * A composite disposable to manage RxJava subscriptions.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The search query.
     */
    var query: String = ""

    // endregion

    // region Suggestions

    /**
     * LiveData for the list of address suggestions.
     */
    val suggestionsLiveData = MutableLiveData<StatusResult<Any?>>()

    /**
     * The list of address suggestions.
     */
    val suggestions = suggestionsLiveData

    // endregion

    // region State

    /**
     * LiveData for the state of the ViewModel (loading, error, success).
     */
    val stateLiveData = MutableLiveData<StatusResult<Any?>>()

    /**
     * The state of the ViewModel.
     */
    val state = stateLiveData

    /** Whether the search field holds a query (the screen posts it on each change). */
    val errorLiveData = MutableLiveData<Boolean>()

    val errors = errorLiveData

    // endregion

    // region Address

    val addressLiveData = MutableLiveData<StatusResult<Any?>>()

    val address = addressLiveData

    // endregion

    // region Search

    /**
     * Searches for address suggestions based on the given query.
     */
    fun search(query: String, containerId: String?) {
        // This cast throws ClassCastException when the repository's dependency is not a
        // PeldarexApi2.
        val dependency = repository.dependency as PeldarexApi2

        // A non-null containerId narrows the search to that container; null searches by query text
        // alone.
        val canIJust = if (containerId != null) {
            dependency.suggestAddresses(query, containerId)
                .map(AddressResponseMapper(repository, 0))
        } else {
            dependency.suggestAddress(query)
                .map(AddressResponseMapper(repository, 0))
        }

        // Only subscribeOn is set; results reach the UI because the consumers use postValue, not
        // setValue.
        canIJust
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe(DispatchingConsumer(5, this, containerId))
            .subscribe(AddressSuggestionStateConsumer(this, 0), AddressUpdateConsumer(this, 0))
            .also(compositeDisposable::add)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels in-flight lookups; after dispose, any disposable added to the composite is
        // disposed at once.
        compositeDisposable.dispose()
    }

    // endregion
}
