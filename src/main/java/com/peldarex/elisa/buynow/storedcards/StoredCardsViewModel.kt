/*
 * Holds the repository and scheduler provider used by StoredCardsActivity's fetch, the LiveData
 * that the fetch posts its states into, and the CompositeDisposable that keeps the fetch alive
 * until this view model is cleared.
 */
package com.peldarex.elisa.buynow.storedcards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.BuyNormalStoredCard
import com.peldarex.elisa.core.util.ViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import repositories.SavedLocationRepository
import app.compat.SchedulerProvider

class StoredCardsViewModel(val repository: SavedLocationRepository, val schedulerProvider: SchedulerProvider) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val mutableCards: MutableLiveData<ViewState<List<BuyNormalStoredCard>>> = MutableLiveData()
    val cards: LiveData<ViewState<List<BuyNormalStoredCard>>> = mutableCards


    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels a fetch still in flight once the activity is gone for good.
        compositeDisposable.dispose()
    }
}
