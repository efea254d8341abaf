package com.peldarex.elisa.listing.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import categories.UserCategoryRepository
import com.peldarex.elisa.core.entity.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategorySelectionViewModel @Inject constructor(categoryRepository: UserCategoryRepository) :
    ViewModel() {

    private val categorySelectionInstance = MutableLiveData<Category>()

    /**
     * Taken once at construction and passed on unchanged, so observers see exactly what the
     * repository emits.
     */
    val categories: LiveData<List<Category>> = categoryRepository.observe()
}
