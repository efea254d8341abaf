package app.zalretra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.EventDispatcher
import app.compat.SchedulerProvider
import app.dispatch.ChatService
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ZalreTraViewModel(
    val schedulerProvider: SchedulerProvider,
    val dataSource: EventDispatcher,
    val analytics: ChatService,
) : ViewModel() {
    var transactionalDealData: CancelTransactionalDealData? = null
    var dataLoaded = false
    val disposables = CompositeDisposable()
    val contentState = SingleLiveEvent<StatusResult<ZalreTraContent>>()
    val formState = SingleLiveEvent<Boolean>()
    val submitState = SingleLiveEvent<Boolean>()
    val hasNoReasons = MutableLiveData(false)
    val errorState = SingleLiveEvent<StatusResult<Any>>()
    var detailText = ""
    var reasonText = ""
    /**
     * These live names are the same objects as the mutable fields, not separate read-only copies.
     */
    val contentLiveState = contentState
    val formLiveState = formState
    val submitLiveState = submitState
    val hasNoReasonsLive = hasNoReasons
    val errorLiveState = errorState

    /**
     * Submission is allowed whenever formState is not true, including null. Once the form is
     * shown, reasonText needs at least 5 characters: "abcd" blocks and "abcde" allows.
     */
    fun canSubmit(): Boolean = formState.value != true || reasonText.length >= 5

    override fun onCleared() {
        super.onCleared()
        // A disposed CompositeDisposable disposes anything added to it later.
        disposables.dispose()
    }
}
