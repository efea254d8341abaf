/*
 * Holds the message report screen's dependencies and its report state. The repositories and
 * scheduler provider come from Hilt. The state is an IapStoreState: it is written through
 * mutableState and observed through the read-only state alias.
 */
package com.peldarex.elisa.report.message

import E8.ReportDataSource
import F9.ReportRepository
import app.compat.SchedulerProvider
import N4.RestrictionRepository
import app.util.CommonUtils
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent as LiveEvent

@HiltViewModel
class FragmentMessageReportViewModel @Inject constructor(
    val reportRepository: RestrictionRepository,
    interactor: ReportDataSource,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {
    /**
     * The constructor takes a ReportDataSource, but the field is typed as ReportRepository, so
     * users of this field see only the ReportRepository side of it.
     */
    val interactor: ReportRepository = interactor

    val mutableState = LiveEvent<IapStoreState>()
    val state: LiveEvent<IapStoreState> = mutableState

    val disposables = CompositeDisposable()

    private fun publishError(e: Throwable) {
        val errors = CommonUtils.getErrors(e)
        mutableState.postValue(IapStoreState(loadState = LoadState.ERROR, errors = errors.toList()))
    }

}
