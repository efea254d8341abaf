/*
 * Holds the cancellation screen's state and sends the cancellation request. Loading, loaded and
 * failed content reach contentState and hasNoReasons through the two consumer classes, with the
 * kind picking the branch. submit first checks canSubmit, then runs the request on the io
 * scheduler and handles the response on the ui scheduler. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package app.zalretra

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.MultiTaskHandler as DealRepository
import app.compat.SchedulerProvider
import core.toPeldarexErrors
import app.error.ui.HandlerRegistry
import app.util.CommonUtils
import app.dispatch.ChatService
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ZalreTraViewModel(
    val schedulerProvider: SchedulerProvider,
    val dataSource: DealRepository,
    val analytics: ChatService,
) : ViewModel() {
    /**
     * Supplies the item and chat ids for submit; while it is null, both ids are sent as empty
     * strings.
     */
    var transactionalDealData: CancelTransactionalDealData? = null
    var dataLoaded = false
    val disposables = CompositeDisposable()
    val contentState = SingleLiveEvent<StatusResult<ZalreTraContent>>()
    val formState = SingleLiveEvent<Boolean>()
    val submitState = SingleLiveEvent<Boolean>()
    val hasNoReasons = MutableLiveData(false)
    val errorState = SingleLiveEvent<StatusResult<Any>>()
    /** Whether the selected reason allows a message, and whether the cancel button is enabled (CallbackAdapter kinds 2 and 3). */
    val messageAllowed = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    var detailText = ""
    var reasonText = ""
    /** Whether the soft keyboard is open over the form; set by the screen's layout listener. */
    var keyboardOpen = false
    /**
     * These Live names are aliases of the same objects above, not separate streams.
     */
    val contentLiveState = contentState
    val formLiveState = formState
    val submitLiveState = submitState
    val hasNoReasonsLive = hasNoReasons
    val errorLiveState = errorState

    /**
     * Submitting is allowed whenever the form is not shown, meaning formState is false or null.
     * Once the form is shown, reasonText needs at least 5 characters: "late" (4) fails and "later"
     * (5) passes.
     */
    fun canSubmit(): Boolean = formState.value != true || reasonText.length >= 5

    /**
     * The kind passed to each consumer picks its branch: 1 posts LOADING to contentState or posts
     * the loaded content, and 2 posts ERROR to contentState.
     */
    fun onReasonsLoading() = ZalreTraLoadingConsumer(this, 1).accept(Unit)

    fun onReasonsLoaded(content: ZalreTraContent) = ZalreTraContentConsumer(this, 1).accept(content)

    fun onReasonsError(error: Throwable) = ZalreTraLoadingConsumer(this, 2).accept(error)

    /**
     * Sends the selected reason (detailText) with the message (reasonText) as the deal's cancellation; the
     * response's errors go to the activity's error handlers, success posts submitState.
     */
    fun submit(activity: Activity, errorHandlers: HandlerRegistry) {
        if (!canSubmit()) return
        disposables.add(
            dataSource.api
                .zalreTra(transactionalDealData?.itemId.orEmpty(), transactionalDealData?.chatId.orEmpty(), detailText, reasonText)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (it.isSuccess) {
                        // observeOn ui puts this setValue on the main thread, which LiveData's
                        // setValue requires.
                        submitState.value = true
                    } else {
                        CommonUtils.handleActivityErrors(activity, toPeldarexErrors(it.getErrors()), errorHandlers)
                    }
                }, { CommonUtils.handleActivityErrors(activity, CommonUtils.getErrors(it), errorHandlers) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels any submit request still running when the ViewModel is cleared.
        disposables.dispose()
    }
}
