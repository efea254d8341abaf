/*
 * Holds the report-issue form state as LiveData that ReportIssueFormActivity both observes and
 * writes. setReportData seeds everything. It decides whether photos are allowed, publishes the
 * report data, and resets the form to empty strings with the dispute reason. It then loads the
 * account email to prefill both email fields. Subscriptions gather in one CompositeDisposable that
 * is disposed in onCleared.
 */
package com.peldarex.elisa.disputeflow.reportissue.form

import account.AccountRepository
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.disputeflow.reportissue.ReportIssueData
import dagger.hilt.android.lifecycle.HiltViewModel
import com.peldarex.android.core.common.entity.DisputeReason
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.regex.Pattern
import javax.inject.Inject
import app.compat.SchedulerProvider

@HiltViewModel
class ReportIssueFormViewModel @Inject constructor(
    private val contextProvider: ContextProvider?,
    private val schedulerProvider: SchedulerProvider,
    private val accountRepository: AccountRepository,
    private val pattern: Pattern?
) : ViewModel() {

    val shortLimit = "90"
    val mediumLimit = "900"
    val longLimit = "1536"

    val formState = MutableLiveData<ReportIssueForm>()
    val reportDataState = MutableLiveData<ReportIssueData>()

    val submitting = MutableLiveData<Boolean>()
    val photos = MutableLiveData<Uri?>()
    val errors = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()

    // Photos are not offered when the item was never received
    var photosAllowed: Boolean = false

    fun setReportData(data: ReportIssueData) {
        photosAllowed = data.disputeReason != DisputeReason.ITEM_NOT_RECEIVED
        reportDataState.postValue(data)
        // Set synchronously so the input callbacks' copy() has a value to copy from right away.
        formState.value = ReportIssueForm("", "", "", data.disputeReason, null)
        accountRepository.loadEmail()
            .f(schedulerProvider.ui())
            .subscribe({ email ->
                formState.postValue(formState.value?.copy(contactEmail = email, confirmEmail = email))
            }, { })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending email load once the view model is destroyed.
        disposables.dispose()
    }
}
