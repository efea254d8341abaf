/*
 * Activity-scoped state for the report reason list. Each mutable LiveEvent is written by
 * ReportItemFragment.loadFlags and exposed through a read-only alias that the fragment observes.
 * onCleared clears the disposables so pending requests stop when this view model goes away.
 */
package com.peldarex.elisa.report.reason

import D8.ItemReportRepository
import app.compat.SchedulerProvider
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.ReportReason
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent as LiveEvent

@HiltViewModel
class ReportItemFragmentViewModel @Inject constructor(
    val repository: ItemReportRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Read by ReportItemFragment only when no reasonReport argument is present.
     */
    var reportReason: ReportReason? = null

    val disposables = CompositeDisposable()

    val mutableItems = LiveEvent<List<ReportReason>>()
    val items: LiveEvent<List<ReportReason>> = mutableItems

    val mutableLoading = LiveEvent<Boolean>()
    val loading: LiveEvent<Boolean> = mutableLoading

    val mutableError = LiveEvent<Throwable>()
    val error: LiveEvent<Throwable> = mutableError

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
