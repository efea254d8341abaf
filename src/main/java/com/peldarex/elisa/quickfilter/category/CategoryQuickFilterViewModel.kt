/*
 * Holds the repository and schedulers for the category bottom sheet, along with the LiveData for
 * loading and the selected category, and disposes of the fragment's lookup subscription when
 * cleared.
 */
package com.peldarex.elisa.quickfilter.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Category
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import repository.DiscoverCategoryRepository
import app.compat.SchedulerProvider

class CategoryQuickFilterViewModel(
    val discoverCategoryRepository: DiscoverCategoryRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * The fragment sets this; it stays null until a lookup is started.
     */
    var disposable: ConsumerSingleObserver<Category>? = null
    /**
     * findAll is called once, when the view model is built.
     */
    val categories = discoverCategoryRepository.findAll()
    val isLoading = MutableLiveData<Boolean>()
    val selectedCategory = MutableLiveData<Category>()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending lookup from posting after the screen is gone.
        disposable?.let { DisposableHelper.dispose(it) }
    }
}
