/*
 * Holds the email screen's state: the configuration, a description resource id, an email flag and
 * the text typed so far. It also holds result and dispute event sources that the activity
 * observes. Each source is private and exposed only as read-only LiveData, so only this class can
 * post events. postEmailResult posts a success result together with one of the two dispute events.
 * The CompositeDisposable is released when the view model is cleared.
 */
package com.peldarex.elisa.listing.collectemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import dagger.hilt.android.lifecycle.HiltViewModel
import emailcollection.TextWithArgs
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider

@HiltViewModel
class CollectEmailViewModel @Inject constructor(
    val schedulerProvider: SchedulerProvider,
    val repository: TextWithArgs?) : ViewModel() {
    /**
     * This must be set before postEmailResult runs; reading it earlier throws
     * UninitializedPropertyAccessException. The activity sets it in onCreate.
     */
    lateinit var configuration: CollectEmailConfiguration
    private val disposables = CompositeDisposable()
    private val resultEventSource = SingleLiveEvent<IapStoreState<Boolean>>()
    val resultEvents: LiveData<IapStoreState<Boolean>> = resultEventSource
    private val withDisputeSource = SingleLiveEvent<Boolean>()
    val withDisputeEvents: LiveData<Boolean> = withDisputeSource
    private val withoutDisputeSource = SingleLiveEvent<Boolean>()
    val withoutDisputeEvents: LiveData<Boolean> = withoutDisputeSource
    val descriptionIdLive = MutableLiveData<Int>()
    val emailLive = MutableLiveData<Boolean>()
    /**
     * Kept up to date by the activity's text-change subscription; it is empty until the user edits
     * the field.
     */
    var currentEmail = ""
    val descriptionIdLiveAlias: LiveData<Int> = descriptionIdLive
    val emailAlias: LiveData<Boolean> = emailLive

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun postEmailResult(successValue: Boolean) {
        // postValue lets this run off the main thread; observers receive the value later, on the
        // main thread.
        resultEventSource.postValue(IapStoreState(LoadState.SUCCESS, successValue))
        // The configuration's forDispute flag decides which one of the two events is posted, so
        // each result fires exactly one of them.
        if (configuration.forDispute) {
            withDisputeSource.postValue(true)
        } else {
            withoutDisputeSource.postValue(true)
        }
    }
}
