/*
 * Holds the history screen's load state and runs the repository request. uiState starts as LOADING
 * with no resource, and loadHistory subscribes to the repository result for an id, delivering it
 * to two ResultConsumer instances. Subscriptions go into a shared CompositeDisposable that
 * onCleared handles.
 */
package com.peldarex.elisa.cars

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import privira.PriviRaRepository
import privira.ResultConsumer
import dagger.hilt.android.lifecycle.HiltViewModel
import data.CarHistoryRepositoryImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.bouncycastle.asn1.cryptopro.a
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.livedata.events.LoadState
import state.IapStoreState

@HiltViewModel
class PriviRaViewModel  @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    priviRaRepository: CarHistoryRepositoryImpl
) : ViewModel() {

    /**
     * The injected implementation is held through the PriviRaRepository type.
     */
    private val repository: PriviRaRepository = priviRaRepository

    private val disposables = CompositeDisposable()

    val uiState = MutableLiveData<IapStoreState>()

    init {
        uiState.value = IapStoreState(LoadState.LOADING, null)
    }

    fun loadHistory(itemId: String) {
        // Subscribes through the scheduler provider and delivers the result on the main thread
        a.e(schedulerProvider as IoSchedulerProvider, repository.getPriviRa(itemId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this, 0), ResultConsumer(this, 1)).also { disposables.b(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
