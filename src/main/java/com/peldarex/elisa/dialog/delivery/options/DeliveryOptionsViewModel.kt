/*
 * Loads delivery options for one item and exposes progress, results and failures as three LiveData
 * streams. loadDeliveryOptions stores its arguments, then subscribes on the io scheduler. Loading
 * goes to state when the subscription starts, mapped results reach mappedState through
 * itemLiveData, and an error posts Event.Error to event. Each subscription is kept in
 * compositeDisposable, which onCleared disposes.
 */
package com.peldarex.elisa.dialog.delivery.options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import repository.DeliveryOptionsRepository
import app.compat.SchedulerProvider

@HiltViewModel
class DeliveryOptionsViewModel @Inject constructor(
    private val repository: DeliveryOptionsRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Set only by loadDeliveryOptions; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemId: String
    lateinit var buyerId: String
    lateinit var sellerId: String
    lateinit var chatId: String
    lateinit var activityId: String
    var extraFlag: Boolean = false
    var secondaryExtraFlag: Boolean = false

    private val compositeDisposable = CompositeDisposable()

    private val itemLiveData = MutableLiveData<DeliveryOptionsContract.State>()
    private val stateLiveData = MutableLiveData<DeliveryOptionsContract.State>()
    private val eventLiveData = MutableLiveData<DeliveryOptionsContract.Event>()

    val state = stateLiveData
    val event = eventLiveData
    /**
     * Rewraps DeliveryOptions in a new instance holding the same items; any other state passes
     * through unchanged.
     */
    val mappedState: LiveData<DeliveryOptionsContract.State> = itemLiveData.map {
        when (it) {
            is DeliveryOptionsContract.State.DeliveryOptions -> DeliveryOptionsContract.State.DeliveryOptions(
                it.items
            )
            else -> it
        }
    }

    fun loadDeliveryOptions(
        itemId: String,
        buyerId: String,
        sellerId: String,
        chatId: String,
        activityId: String,
        extraFlag: Boolean,
        secondaryExtraFlag: Boolean
    ) {
        // Only itemId and chatId reach the service call below; the other arguments are only kept
        // in fields.
        this.itemId = itemId
        this.buyerId = buyerId
        this.sellerId = sellerId
        this.chatId = chatId
        this.activityId = activityId
        this.extraFlag = extraFlag
        this.secondaryExtraFlag = secondaryExtraFlag
        // Results arrive on the background scheduler, hence postValue
        val disposable = repository.service.getDeliveryOptions(itemId, chatId)
            .map { repository.mapDeliveryOptions(it) }
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe { stateLiveData.postValue(DeliveryOptionsContract.State.Loading) }
            .subscribe(
                { itemLiveData.postValue(DeliveryOptionsContract.State.DeliveryOptions(it)) },
                { eventLiveData.postValue(DeliveryOptionsContract.Event.Error) }
            )
        // Tracked so onCleared can cancel a request still in flight when the ViewModel is cleared.
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
