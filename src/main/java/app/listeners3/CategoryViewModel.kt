/*
 * Holds the repository's live category stream, taken once when the ViewModel is built.
 */
package app.listeners3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources5.CategoryRepository

class CategoryViewModel(
    categoryRepository: CategoryRepository
) : ViewModel() {

    val categoriesLiveData = categoryRepository.liveCategories()
    private val mutableLiveData = MutableLiveData<Any>()
}
