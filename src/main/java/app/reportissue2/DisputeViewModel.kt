/*
 * Submits a dispute reason. In viewModelScope it loads the article for the reason from
 * BuyNowSettingsRepository and passes it, with the reason, to the caller's callback. A failure
 * while loading or inside the callback posts true on actionEvents. Nothing is posted on success.
 */
package app.reportissue2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover4.DiscoverRepository
import app.livedata.events.SingleLiveEvent
import app.resources5.BuyNowSettingsRepository
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.launch

class DisputeViewModel(
    val buyNowRepository: BuyNowSettingsRepository,
    val discoverRepository: DiscoverRepository?
) : ViewModel() {
    var pendingInput: String? = null

    val actionEvents = SingleLiveEvent<Boolean>()
    var context: String? = null
    val loadingState = MutableLiveData<String?>()
    val successState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Item?>()
    val completedState = MutableLiveData<String?>()
    /**
     * This is the same object as actionEvents, exposed under a second name.
     */
    val actionEventsObservable: SingleLiveEvent<Boolean> = actionEvents

    fun submitReason(
        reason: DisputeReason,
        onReason: (String, DisputeReason) -> Any?
    ) {
        // viewModelScope cancels this coroutine when the view model is cleared.
        viewModelScope.launch {
            runCatching {
                val insertArticleResponse = buyNowRepository.getArticle(
                    reason.reason
                )
                // The callback's return value is discarded, and anything it throws is reported
                // through actionEvents just like a failed load.
                runCatching {
                    onReason(insertArticleResponse, reason)
                }.onFailure {
                    actionEvents.postValue(true)
                }
            }.onFailure {
                actionEvents.postValue(true)
            }
        }
    }
}
