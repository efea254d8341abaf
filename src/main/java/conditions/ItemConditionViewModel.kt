package conditions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources5.AvailableConditionRepository
import com.peldarex.android.core.common.entity.item.AvailableCondition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The item conditions that the condition sheet offers, and the code of the one picked. */
@HiltViewModel
class ItemConditionViewModel @Inject constructor(
    private val repository: AvailableConditionRepository,
) : ViewModel() {

    val conditions = MutableLiveData<List<AvailableCondition>>()

    val selectedCondition = MutableLiveData<String?>()

    /** Reads the stored conditions that apply to [categoryId] and publishes them. */
    suspend fun loadItemConditions(categoryId: String) {
        conditions.value = repository.getConditionsExcept(categoryId)
    }
}
