/*
 * Holds the accept offer screen's state and runs its two requests. loadOffer fetches the chat
 * activities on the io scheduler and delivers them to the main thread, where
 * ActivityActionConsumer clears the error event and the loading flag; its subscription stays in
 * disposables until onCleared. declineOffer needs a config already in acceptOfferResult, runs in
 * viewModelScope, and passes the reloaded chat, or null, to the caller's listener.
 */
package acceptoffer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.SchedulerProvider
import app.dispatch.ChatService
import app.livedata.events.SingleLiveEvent
import app.network.api.PeldarexApi
import app.rx.ErrorConsumer
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import makeoffer.OfferChatListener

class AcceptOfferViewModel(
    val schedulerProvider: SchedulerProvider,
    val offerRepository: ChatService,
    val peldarexApi: PeldarexApi
) : ViewModel() {

    val disposables = CompositeDisposable()

    val acceptOfferResult: MutableLiveData<AcceptOfferScreenConfig> = MutableLiveData()
    val successEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()
    val dismissEvent = SingleLiveEvent<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val navigationEvent = SingleLiveEvent<Unit>()

    fun loadOffer(config: AcceptOfferScreenConfig) {
        // setValue needs the main thread, so loadOffer must be called from it. The success
        // consumer sets the flag back to false.
        loadingState.setValue(true)

        val disposable = offerRepository.getChatActivities(config.itemId, config.dialogId, config.activityId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ActivityActionConsumer(this, ActivityActionConsumer.ACCEPT_OFFER_VIEW_MODEL_SUCCESS),
                ErrorConsumer(this, 8)
            )
        // Kept so that onCleared can dispose the request if the ViewModel is cleared before the
        // request completes.
        disposables.add(disposable)
    }

    /**
     * Declines the offer of the screen's config through the API's decline_offer call, with no
     * reason or message. The chat is then loaded and mapped as loadOffer maps it, and handed to
     * [listener]; a failed decline or load hands it null.
     */
    fun declineOffer(listener: OfferChatListener) {
        // Without a config nothing happens: the loading flag is left as it is and the listener is
        // never called.
        val config = acceptOfferResult.value ?: return
        loadingState.value = true
        viewModelScope.launch {
            val chat: Chat? = try {
                when (peldarexApi.declineOffer(config.itemId, config.dialogId, "", "")) {
                    is NetworkResponse.Success -> offerRepository.peldarexService
                        .getChat(config.itemId, config.dialogId)
                        .map { offerRepository.mapChat(it) }
                        .subscribeOn(schedulerProvider.io())
                        .await()
                    else -> null
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so it is rethrown before the general
                // catch. Otherwise a cancelled scope would still call the listener with null.
                throw e
            } catch (e: Exception) {
                null
            }
            // viewModelScope runs on the main dispatcher, so the flag is cleared on the main
            // thread before the listener gets the chat or null.
            loadingState.value = false
            listener.onChatUpdated(chat)
        }
    }

    public override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }
}
