package categoryselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.resources5.CategoryRepository
import com.peldarex.android.core.common.entity.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Category list of CategorySelectionBottomSheet, as its older twin
 * com.peldarex.elisa.listing.category.CategorySelectionViewModel does it: the repository's
 * categories, passed on unchanged.
 */
@HiltViewModel
class CategorySelectionViewModel @Inject constructor(categoryRepository: CategoryRepository) :
    ViewModel() {

    val categories: LiveData<List<Category>> = categoryRepository.liveCategories()
}
