/*
 * Loads a summary text once, when the view model is built, and tracks whether the user has
 * accepted both the privacy policy and the terms. The two acceptance LiveData feed a map through a
 * mediator, so readyLive turns true only after both have been set to true. The request result
 * lands in summaryLive or sets errorLive, and onCleared disposes the request.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import D8.ApiClient
import app.compat.SchedulerProvider
import N6.AddressSuggestionRepository
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ZalsaLorSummaryViewModel(
    apiClient: ApiClient,
    private val sellerRepository: AddressSuggestionRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    lateinit var zalsaLorViewModel: ZalsaLorViewModel

    private val baseUrl = "https://www.market.example/"
    private val successUrlParam = "&successURL=https://www.market.example/success"
    private val successPath = "success"

    private val disposables = CompositeDisposable()

    private val summaryMutable = MutableLiveData<String?>()
    private val errorMutable = MutableLiveData<Boolean>()
    private val readyMediator = MediatorLiveData<Boolean>()
    private val checkedMutable = MutableLiveData(false)
    private val privacyMutable = MutableLiveData<Boolean>()
    private val termsMutable = MutableLiveData<Boolean>()

    val summaryLive = summaryMutable
    val errorLive = errorMutable
    val readyLive = readyMediator
    val checkedLive = checkedMutable
    val privacyLive = privacyMutable
    val termsLive = termsMutable

    /**
     * Both start unaccepted, so allTermsAccepted stays false until each source has emitted true.
     */
    private val acceptedByKey = mutableMapOf(
        "privacy_policy" to false,
        "terms" to false
    )

    init {
        readyMediator.addSource(privacyMutable) {
            acceptedByKey["privacy_policy"] = it
            readyMediator.value = allTermsAccepted()
        }
        readyMediator.addSource(termsMutable) {
            acceptedByKey["terms"] = it
            readyMediator.value = allTermsAccepted()
        }

        // errorLive is reset to false when the request is subscribed. The conversion to a summary
        // runs before the switch to the ui scheduler, and any failure sets errorLive to true
        // without touching summaryLive.
        val disposable = apiClient.sellerApi.zalsaLorSummary()
            .map { apiClient.toSummary(it) }
            .doOnSubscribe { errorMutable.value = false }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { summaryMutable.value = it },
                { errorMutable.value = true }
            )

        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * For example, privacy true and terms false gives false, and both true gives true.
     */
    fun allTermsAccepted(): Boolean {
        return acceptedByKey.values.all { it }
    }
}
