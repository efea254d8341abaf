package acceptoffer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ChatService
import app.livedata.events.SingleLiveEvent
import app.rx.ErrorConsumer
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AcceptOfferViewModel(
    val schedulerProvider: SchedulerProvider,
    val offerRepository: ChatService
) : ViewModel() {

    val disposables = CompositeDisposable()

    val acceptOfferResult: MutableLiveData<AcceptOfferScreenConfig> = MutableLiveData()
    val successEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val navigationEvent = SingleLiveEvent<Unit>()

    /**
     * Loading is switched on before subscribing. The success consumer clears errorEvent and
     * switches it off.
     */
    fun loadOffer(config: AcceptOfferScreenConfig) {
        loadingState.setValue(true)

        // Fetched on io and observed on the main thread, because the consumers call setValue on
        // LiveData.
        val disposable = offerRepository.getChatActivities(config.itemId, config.dialogId, config.activityId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ActivityActionConsumer(this, ActivityActionConsumer.ACCEPT_OFFER_VIEW_MODEL_SUCCESS),
                ErrorConsumer(this, 8)
            )
        disposables.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()

        // Disposing stops callbacks from reaching this ViewModel after it is cleared.
        disposables.dispose()
    }
}
