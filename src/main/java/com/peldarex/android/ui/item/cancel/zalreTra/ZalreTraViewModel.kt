/*
 * Holds the state of a cancel form: reason, comment and a cancelled flag as plain fields, plus
 * one-shot events and a loading flag as LiveData. The public LiveData properties are the same
 * objects as the private ones, so other code can also post to them. canCancel combines the submit
 * event's current value with the comment length. Subscriptions held in the disposables container
 * end when the ViewModel clears.
 */
package com.peldarex.android.ui.item.cancel.zalreTra

import analytics.EventTracker as AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.dialog.CancelTransactionalDealData
import app.dispatch.MultiTaskHandler as DealRepository
import app.dispatch.MultiTaskHandler as DefaultDealRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider
import analytics.EventTracker as Tracker

class ZalreTraViewModel(
    private val schedulerProvider: SchedulerProvider,
    dealRepository: DefaultDealRepository,
    tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Both import aliases name MultiTaskHandler, so this field holds the constructor value
     * unchanged under the alias type.
     */
    private val dealRepository: DealRepository = dealRepository
    private val tracker: Tracker = tracker

    private val disposables = CompositeDisposable()

    private val reasonState = SingleLiveEvent<String>()
    private val submitState = SingleLiveEvent<Boolean>()
    private val commentState = SingleLiveEvent<String>()
    /**
     * Starts at false so observers get a value at once; the SingleLiveEvent fields hold none until set.
     */
    private val loadingState = MutableLiveData(false)
    private val cancelState = SingleLiveEvent<Unit>()

    var reason = ""
    var comment = ""
    var dealCancelled = false

    var transactionalDealData: CancelTransactionalDealData? = null

    val reasonStateLiveData = reasonState

    val submitStateLiveData = submitState

    val commentStateLiveData = commentState

    val loadingLiveData = loadingState

    val cancelLiveData = cancelState


    override fun onCleared() {
        super.onCleared()
        // After dispose, the container disposes anything added to it at once instead of keeping
        // it.
        disposables.dispose()
    }

    // A comment of at least 5 characters is only required while the submit state is true
    fun canCancel() = submitStateLiveData.value != true || comment.length >= 5
}
