/*
 * Keeps the state for choosing a category sort order: the loaded categories, the chosen option, a
 * repository with its schedulers, and a LiveData that publishes CategorySorting values.
 */
package app.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.resources5.ClientHolder
import com.peldarex.android.core.common.entity.CategorySorting
import io.reactivex.rxjava3.disposables.Disposable

class CategorySortingViewModel(
    categorySortingRepository: ClientHolder,
    schedulerProvider: SchedulerProvider
) : ViewModel() {

    var categories: List<*>? = null

    var subscription: Disposable? = null

    var selectedOption: String? = null

    val repository: ClientHolder = categorySortingRepository

    val schedulers: SchedulerProvider = schedulerProvider

    val sortOptions = MutableLiveData<CategorySorting>()

    public override fun onCleared() {
        // The subscription is read into a local and disposed only when it is non-null, which stops
        // any further Rx delivery to this cleared ViewModel.
        val disposable = subscription
        disposable?.dispose()
        super.onCleared()
    }
}
