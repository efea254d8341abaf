/*
 * View model that holds the billboard result LiveData, which the consumers write to. It also keeps
 * a CompositeDisposable for subscriptions, emptied when the view model is cleared.
 */
package billboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.core.handlers.RestrictionHandler
import app.dispatch.MultiTaskHandler
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.Billboard
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BillboardViewModel(
    val billboardRepository: RestrictionHandler?,
    val useCase: MultiTaskHandler?,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {
    val disposables = CompositeDisposable()
    val resultLiveData = MutableLiveData<StatusResult<Billboard>>()

    override fun onCleared() {
        super.onCleared()
        // clear disposes every added subscription but keeps the container usable, unlike dispose.
        disposables.clear()
    }
}
