/*
 * Holds the profile screen's one-shot events and watchlist state, and feeds a state flow from the
 * payment component into EventCollector. observeWatchlist collects store.buildStateFlow in
 * viewModelScope, calling paymentInitiated before the first item and handleState for each one.
 * Nine ProfileEventObserver instances, told apart by an index from 0 to 8, are removed in
 * onCleared from LiveData on two other view models. Both lateinit fields must therefore be set
 * before the ViewModel is cleared.
 */
package app.profile2

import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.SavedSearchRepository
import app.discover4.DiscoverRepository2
import app.livedata.events.SingleLiveEvent
import app.payment.checkout.EventCollector
import com.peldarex.android.core.common.entity.profile.Profile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import payment.adyen.AdyenPaymentComponent

class ProfileViewModel(
    val store: AdyenPaymentComponent,
    val filter: IntentFilter,
    val repository: DiscoverRepository2,
    val profileRepository: SavedSearchRepository,
) : ViewModel() {

    /**
     * Each event pairs a SingleLiveEvent with a public alias that points to the same object, not a
     * read-only copy.
     */
    internal val editEvents = SingleLiveEvent<Any?>()
    val editEventsView = editEvents

    internal val sellEvents = SingleLiveEvent<Any?>()
    val sellEventsView = sellEvents

    internal val shareEvents = SingleLiveEvent<Any?>()
    val shareEventsView = shareEvents

    private val deleteEvents = SingleLiveEvent<Any?>()
    val deleteEventsView = deleteEvents

    internal val followEvents = SingleLiveEvent<Any?>()
    val followEventsView = followEvents

    internal val blockEvents = SingleLiveEvent<Any?>()
    val blockEventsView = blockEvents

    internal val reportEvents = SingleLiveEvent<Any?>()
    val reportEventsView = reportEvents

    internal val messageEvents = SingleLiveEvent<Any?>()
    val messageEventsView = messageEvents

    internal val dialogEvents = SingleLiveEvent<Any?>()
    val dialogEventsView = dialogEvents

    val watchlistLiveData = MutableLiveData<Any>()
    /**
     * Typed as MutableLiveData, so holders of this alias can also write the value.
     */
    val watchlistView: MutableLiveData<Any> = watchlistLiveData

    /**
     * The integer is the only difference between these nine observers, and onCleared detaches each
     * one from a specific LiveData.
     */
    val dataObserver = ProfileEventObserver(this, 0)
    val loadingObserver = ProfileEventObserver(this, 1)
    val errorObserver = ProfileEventObserver(this, 2)
    val headerObserver = ProfileEventObserver(this, 3)
    val avatarObserver = ProfileEventObserver(this, 4)
    val statusObserver = ProfileEventObserver(this, 5)
    val ratingObserver = ProfileEventObserver(this, 6)
    val followObserver = ProfileEventObserver(this, 7)
    val blockObserver = ProfileEventObserver(this, 8)

    lateinit var profileActivityViewModel: ProfileViewModel2
    lateinit var profileHeaderViewModel: ProfileViewModel3

    /**
     * Each call launches a new collection that runs until viewModelScope is cancelled.
     */
    fun observeWatchlist() {
        viewModelScope.launch {
            // onStart runs before the upstream flow emits, so sellEvents receives true ahead of
            // the first state.
            store.buildStateFlow()
                .onStart {
                    paymentInitiated()
                }
                .collect { handleState(it) }
        }
    }

    /** The profile load has started: the loading flag that kind 7 of EventCollector clears. */
    fun paymentInitiated() {
        // postValue can be called from any thread, and the value reaches observers later on the
        // main thread.
        sellEvents.postValue(true)
    }

    /** Hands a loaded profile to the header and the share action (EventCollector kind 7). */
    suspend fun handleState(profile: Profile) {
        // A new EventCollector with kind 7 is built for every item the flow emits.
        EventCollector<Profile>(this, 7).emit(profile)
    }

    override fun onCleared() {
        // Throws UninitializedPropertyAccessException if profileActivityViewModel was never
        // assigned before clearing.
        val viewModel = profileActivityViewModel
        viewModel.run {
            showLoading.removeObserver(dataObserver)
            showError.removeObserver(loadingObserver)
            showData.removeObserver(errorObserver)
            updateAvatar.removeObserver(avatarObserver)
            updateHeader.removeObserver(headerObserver)
            updateStatusText.removeObserver(statusObserver)
        }
        val viewModel1 = profileHeaderViewModel
        viewModel1.run {
            sell.removeObserver(ratingObserver)
            watchlist.removeObserver(followObserver)
            edit.removeObserver(blockObserver)
        }
        return super.onCleared()
    }
}
