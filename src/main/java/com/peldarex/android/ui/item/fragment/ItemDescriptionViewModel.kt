/*
 * Keeps one merged, de-duplicated category list in LiveData. addCategories folds each new batch
 * into that list, and onCleared disposes the Rx container.
 */
package com.peldarex.android.ui.item.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources5.CategoryRepository as UserCategoryRepository
import analytics.EventTracker
import analytics.EventTracker as DefaultEventTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider

class ItemDescriptionViewModel(
    private val categoryRepository: UserCategoryRepository,
    eventTracker: DefaultEventTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val eventTracker: EventTracker = eventTracker

    private val disposables = CompositeDisposable()

    private val categories = MutableLiveData<List<Any>?>()

    val categoriesLiveData = categories


    fun addCategories(newCategories: List<Any>?) {
        // An empty batch returns with the value untouched, but null goes on to the merge below.
        if (newCategories?.isEmpty() == true) return

        // Merging through a set drops duplicates while the order of first appearance is kept: a
        // current [a, b] plus [b, c] gives [a, b, c]. A null batch turns a null value into an
        // empty list.
        categories.value = categories.value.orEmpty().toMutableSet().apply {
            newCategories?.let { addAll(it) }
        }.toList()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
