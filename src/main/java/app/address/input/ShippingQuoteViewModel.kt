/*
 * Holds the postcode and shipping quote state for the screen. loadPostcode fetches rates from
 * ShippingAddressService on the IO scheduler and delivers them on the main thread to
 * ShippingQuoteConsumer or ShippingErrorConsumer, which write the LiveData fields. Only one
 * request is kept in disposable. Starting another request disposes the earlier one, so a late
 * answer for old text cannot overwrite newer quotes, and onCleared disposes the last request.
 */
package app.address.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

class ShippingQuoteViewModel(
    val repository: ShippingAddressService,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    var disposable: Disposable? = null
    var lastPostcode: String = ""
    var selectedPostage: MakeOfferPostageDetails? = null

    val resultStream = SingleLiveEvent<Boolean>()
    val postcodeState = MutableLiveData<StatusResult<Any>>()
    val quotesState = MutableLiveData<StatusResult<List<ItemShippingPriceQuote>>>()
    val errorState = MutableLiveData<StatusResult<Any>>()
    /**
     * The same object as resultStream, exposed under a second name.
     */
    val resultEvents: SingleLiveEvent<Boolean> = resultStream
    val selectedQuoteState = MutableLiveData<Any>()

    companion object {
        @JvmStatic
        fun isValidPostcode(input: String): Boolean {
            // More than two characters counts as valid, so "AB" is rejected and "AB1" passes; the
            // characters themselves are not checked.
            return input.length > 2
        }
    }

    fun loadPostcode(input: String, wasTyped: Boolean) {
        if (!isValidPostcode(input)) {
            return
        }

        val previous = disposable
        if (previous != null && !previous.isDisposed) {
            previous.dispose()
        }

        val single = repository.getShippingRates(lastPostcode, input, wasTyped)
        // The injected provider must be an IoSchedulerProvider; any other SchedulerProvider throws
        // ClassCastException here.
        val provider = schedulerProvider as IoSchedulerProvider
        val subscribed = single.subscribeOn(provider.ioScheduler)
        val scheduler = AndroidSchedulers.mainThread()

        disposable = SingleObserveOn(subscribed, scheduler).subscribe(
            ShippingQuoteConsumer(this, 0),
            ShippingErrorConsumer(this, 0)
        )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
