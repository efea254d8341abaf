/*
 * Holds the state for blocking or reporting another user. This covers the bundle of ids, the
 * chosen reason index, and the repositories and scheduler that BlockReportLoader uses. It also has
 * four single-fire events the UI observes for reasons, selection, success and errors. Its
 * disposables are disposed when the ViewModel is cleared.
 */
package report.block

import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.BlockReportUserBundle
import app.compat.SchedulerProvider
import app.config.SettingsSupplier
import app.dispatch.ChatService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent

class BlockReportViewModel(
    val schedulerProvider: SchedulerProvider,
    val reportRepository: ChatService,
    val blockRepository: ChatService,
) : ViewModel() {

    companion object {
        /**
         * Shared by all instances and computed once, on first read; BlockReportLoader casts it to
         * a map keyed by reason index.
         */
        val reasonTextMap = lazy(SettingsSupplier(11))
    }

    var bundle: BlockReportUserBundle? = null
    val reasonsData: SingleLiveEvent<Any?> = SingleLiveEvent()
    val selectionData: SingleLiveEvent<Any?> = SingleLiveEvent()
    val successData: SingleLiveEvent<Any?> = SingleLiveEvent()
    val errorData: SingleLiveEvent<Any?> = SingleLiveEvent()

    /**
     * These are aliases of the same event objects, so values posted to the fields above reach
     * observers of these.
     */
    val reasonsLiveData: SingleLiveEvent<Any?> = reasonsData
    val selectionLiveData: SingleLiveEvent<Any?> = selectionData
    val successLiveData: SingleLiveEvent<Any?> = successData
    val errorLiveData: SingleLiveEvent<Any?> = errorData

    /**
     * Stays -1 until a reason is chosen.
     */
    var selectedReasonIndex: Int = -1

    val disposables = CompositeDisposable()

    fun otherUserName(): String {
        return bundle?.otherUserName ?: ""
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every request added by BlockReportLoader, so none of them delivers after the
        // screen is gone.
        disposables.dispose()
    }
}
