/*
 * Holds the merged category action list as LiveData; categoryList is the same object exposed under
 * a second name.
 */
package app.item.description

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.flow.CategoryActionsFactory
import app.resources5.CategoryRepository
import com.peldarex.android.core.common.entity.Category

class CategoryViewModel(val categoryRepository: CategoryRepository, val billing: CategoryActionsFactory) : ViewModel() {
    val categoriesLiveData = MutableLiveData<List<Any>>()
    val categoryList = categoriesLiveData

    /**
     * An empty list returns without publishing. Otherwise the current value is rebuilt as a
     * LinkedHashSet, which keeps first-seen order and drops duplicates: for example, [a, b] merged
     * with [b, c] gives [a, b, c]. A null list just republishes the current items. Setting value
     * must happen on the main thread.
     */
    fun mergeCategories(list: List<Any>?) {
        if (list != null && list.isEmpty()) return
        val currentSnapshot = categoriesLiveData.value.orEmpty().toCollection(LinkedHashSet())
        list?.let { currentSnapshot.addAll(it) }
        categoriesLiveData.value = currentSnapshot.toList()
    }
}
