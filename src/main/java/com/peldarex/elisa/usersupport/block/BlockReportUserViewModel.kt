/*
 * Holds the block/report screen's state across configuration changes: the incoming bundle, the
 * chosen reason and the event sources the activity observes. Each SingleLiveEvent source is
 * exposed as a read-only LiveData. dialogStateSource is public so the activity can write the state
 * it builds. disposables is released in onCleared.
 */
package com.peldarex.elisa.usersupport.block

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import blockreport.ReportDefaults
import blockreport.ReportDialogConfig
import blockreport.ReportDialogState
import com.peldarex.elisa.core.BlockReportUserBundle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.helpers.lazyValue
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import reporting.ReportAnalytics
import reporting.ReportRepository
import app.compat.SchedulerProvider
import javax.inject.Inject

@HiltViewModel
internal class BlockReportUserViewModel @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val reportRepository: ReportRepository,
    private val reportAnalytics: ReportAnalytics
) : ViewModel() {

    /**
     * Disposed in onCleared so that any subscription added here does not outlive the view model.
     */
    private val disposables = CompositeDisposable()

    var bundle: BlockReportUserBundle? = null

    val dialogStateSource = SingleLiveEvent<ReportDialogState?>()
    private val errorStateSource = SingleLiveEvent<ReportDialogConfig>()
    private val navigationSource = SingleLiveEvent<Unit>()
    private val finishSource = SingleLiveEvent<Unit>()

    val dialogState: LiveData<ReportDialogState?> = dialogStateSource
    val errorState: LiveData<ReportDialogConfig> = errorStateSource
    val navigationState: LiveData<Unit> = navigationSource
    val finishState: LiveData<Unit> = finishSource

    /**
     * Falls back to an empty string when the bundle or its name is null, so the activity's format
     * arguments are never null.
     */
    val userName: String
        get() = bundle?.otherUserName ?: ""
    var selectedReasonIndex: Int = BlockReportUserActivity.DEFAULT_VALUE

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        val defaultScheduler = lazyValue { ReportDefaults.scheduler }
    }
}
