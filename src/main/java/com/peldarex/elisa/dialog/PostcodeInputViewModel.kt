/*
 * Looks up addresses for postcode input and publishes them through LiveData. requestAddress
 * disposes any earlier lookup and ignores input of two characters or fewer. Otherwise it starts a
 * lookup whose results land in resultSource and whose failure message lands in errorLiveData, both
 * on the main thread. onCleared disposes whatever lookup is still running.
 */
package com.peldarex.elisa.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import livedata.PostcodeResultsLiveData
import postcode.PostcodeService
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider

class PostcodeInputViewModel(
    private val postcodeService: PostcodeService,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val resultSource = PostcodeResultsLiveData()
    var lastPostcode = ""
    private var searchDisposable: Disposable? = null
    var postageDetails: MakeOfferPostageDetails? = null

    val addressLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * Same instance as resultSource, so observers of this field receive every lookup result.
     */
    val resultsSource = resultSource
    val validityLiveData = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        fun isLongEnough(input: String): Boolean {
            // Requires at least three characters: "AB" gives false, "ABC" gives true.
            return input.length > 2
        }
    }

    fun requestAddress(input: String, refreshLocationAddress: Boolean) {
        // The previous lookup is disposed before too-short input returns, so its results no longer
        // arrive.
        // Only the latest lookup is kept alive
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        if (!isLongEnough(input)) return

        // The cast throws ClassCastException for any SchedulerProvider other than
        // IoSchedulerProvider.
        searchDisposable = org.bouncycastle.asn1.cryptopro.a.e(
            schedulerProvider as IoSchedulerProvider,
            postcodeService.findAddresses(lastPostcode, input, refreshLocationAddress)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Assigning value directly is allowed here because observeOn moved delivery to
                    // the main thread.
                    resultSource.value = it
                },
                {
                    errorLiveData.value = it.message
                })
    }

    override fun onCleared() {
        // Stops a pending lookup so its callbacks no longer write to this ViewModel's LiveData.
        searchDisposable?.dispose()
        super.onCleared()
    }
}
