/*
 * Holds the report-issue screen's state as LiveData and submits the chosen dispute reason.
 * submitReason looks up a setting by the reason's key, then either calls onReason or records the
 * error. On error it clears loadingState and puts the error into errorState and snackbarEvents.
 * dialogEvents points at the same event, so the activity shows errors as dialogs. Every
 * subscription, including the details load the activity starts, is collected in disposables and
 * disposed in onCleared.
 */
package com.peldarex.elisa.disputeflow.reportissue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import buynow.BuyNowSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import com.peldarex.android.core.common.entity.DisputeReason
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import reports.ReportRepository
import reportsdata.ReportRepositoryImpl
import app.compat.SchedulerProvider

@HiltViewModel
class ReportIssueViewModel @Inject constructor(private val buyNowRepository: BuyNowSettingsRepository,
                                               reportRepository: ReportRepositoryImpl,
                                               val schedulerProvider: SchedulerProvider) :
    ViewModel()
{
    /**
     * Set by the activity on first creation; it survives recreation with the view model, and
     * reading it before it is set throws.
     */
    lateinit var context: String
    val reportRepository: ReportRepository = reportRepository
    val disposables = CompositeDisposable()

    val snackbarEvents = SingleLiveEvent<Any?>()
    val selectedReason = MutableLiveData<String?>()
    val loadingState = MutableLiveData<Any?>()
    val errorState = MutableLiveData<Any?>()
    val itemState = MutableLiveData<Any?>()
    /**
     * An alias, not a copy: values set on snackbarEvents are what observers of dialogEvents
     * receive.
     */
    val dialogEvents: SingleLiveEvent<Any?> = snackbarEvents

    fun submitReason(
        reason: DisputeReason,
        onReason: (DisputeReason) -> Unit
    )
    {
        val key = reason.key
        BuyNowSettingsRepository.fetchByKey(
            buyNowRepository.settings(),
            key
        ).f(
            schedulerProvider.scheduler()
        ).subscribe({
            onReason(reason)
        }, {
            // The error clears loading, hides the content through errorState and is also posted
            // once as a dialog event.
            loadingState.value = null
            errorState.value = it
            snackbarEvents.value = it
        }).let {
            disposables.add(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, CompositeDisposable disposes anything added later at once, so no
        // subscription outlives the view model.
        disposables.dispose()
    }
}
