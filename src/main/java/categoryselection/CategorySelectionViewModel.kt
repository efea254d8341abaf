/*
 * Exposes the repository's live category list to the selection sheet; the list is requested once,
 * when the view model is built, and every observer shares that one LiveData.
 */
package categoryselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources5.CategoryRepository
import com.peldarex.android.core.common.entity.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategorySelectionViewModel @Inject constructor(categoryRepository: CategoryRepository) :
    ViewModel() {

    private val categorySelectionInstance = MutableLiveData<Category>()

    /**
     * Any fragment scoped to this view model sees the same stream, so a recreated view re-observes
     * it without a second repository call.
     */
    val categories: LiveData<List<Category>> = categoryRepository.liveCategories()
}
