package app.state2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.MultiTaskHandler
import app.error.ErrorUtils
import app.mapper.RemoteMapper
import app.mapper2.CardMapper
import com.peldarex.android.core.common.entity.StoredPaymentMethods
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemotePaymentMethods
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.peldarex.android.core.common.entity.StoredCard

class StoredCardsViewModel(internal val repository: MultiTaskHandler, internal val schedulerProvider: SchedulerProvider) :
    ViewModel(){
    internal val disposables = CompositeDisposable()
    private val _state = MutableLiveData<StatusResult<Any?>>()

    /**
     * Kept mutable so the load consumers can post to it.
     */
    val stateAlias:MutableLiveData<StatusResult<Any?>> = _state

    /** A load of the stored cards has started. */
    fun onLoading() {
        StoredCardsLoadConsumer(this, 0).accept(Unit)
    }

    /** The stored cards have loaded; their list is posted. */
    fun onStoredCardsLoaded(paymentMethods: StoredPaymentMethods) {
        StoredCardsLoadConsumer(this, 2).accept(paymentMethods)
    }

    /** The load of the stored cards failed; its errors are posted. */
    fun onLoadingFailed(throwable: Throwable) {
        StoredCardsLoadConsumer(this, 1).accept(throwable)
    }

    /**
     * A tapped card is removed: the server deletes it and answers with the cards that remain,
     * which are posted as a load is (loading first, the errors on failure).
     */
    fun onStoredCardClicked(card: StoredCard) {
        repository.api.deletePaymentMethod(card.id)
            .map { repository.toStoredCards(it) }
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe { onLoading() }
            .subscribe({ onStoredCardsLoaded(it) }, { onLoadingFailed(it) })
            .addTo(disposables)
    }

    /**
     * The stored cards of a payment-methods response. A failed response throws its errors, one
     * without a result the unknown error.
     */
    fun MultiTaskHandler.toStoredCards(response: PeldarexResponse<RemotePaymentMethods>): StoredPaymentMethods {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val result = response.result ?: MultiTaskHandler.throwUnknownError()
        return RemoteMapper(CardMapper(), 25).map(result) as StoredPaymentMethods
    }

    override fun onCleared() {
        super.onCleared()
        // Ends any subscriptions held here once the view model is cleared.
        disposables.dispose()
    }
}
