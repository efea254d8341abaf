/*
 * Holds state for the discover sort sheet: the injected category sorting repository and scheduler
 * provider, a LiveData for sort options, the selected category id, the cached options list and one
 * Rx subscription. onCleared disposes that subscription.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import app.compat.SchedulerProvider
import app.resources5.ClientHolder as CategorySortingRepository

class DiscoverSortBottomSheetViewModel(
    categorySortingRepository: CategorySortingRepository,
    schedulerProvider: SchedulerProvider
) : ViewModel() {

    val categorySortingRepository: CategorySortingRepository
    val schedulerProvider: SchedulerProvider

    val sortOptionsLiveData: MutableLiveData<*>


    var selectedCategoryId: String? = null

    var sortOptions: List<*>? = null

    var disposable: Disposable? = null

    init {
        sortOptionsLiveData = MutableLiveData<Any?>()
        this.schedulerProvider = schedulerProvider
        this.categorySortingRepository = categorySortingRepository
    }

    /**
     * Disposes the stored subscription before super.onCleared(). When disposable is still null,
     * nothing is disposed.
     */
    public override fun onCleared() {

        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onCleared()
    }
}
