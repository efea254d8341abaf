package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.resources5.CategoryRepository
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import com.peldarex.android.core.common.entity.Category as StoredCategory

/**
 * The discover categories of the category table (the DISCOVER rows of [categories]), as the
 * category quick filter shows them, and the category that the quick filter last selected.
 */
class DiscoverCategoryRepository(private val categories: CategoryRepository) {

    /** The category that the quick filter last selected; null until one is saved. */
    var selectedCategory: Category? = null
        private set

    /** The stored discover categories in creation order, updated whenever the table changes. */
    fun findAll(): LiveData<List<Category>> = categories.liveCategories().map { list -> list.map { it.toCategory() } }

    /** The stored discover category under [key]; fails with NoSuchElementException when there is none. */
    fun findManageable(key: String): Single<Category> = rxSingle { categories.getCategoryWithParents(key).toCategory() }

    fun saveSelectedCategory(category: Category) {
        selectedCategory = category
    }

    private fun StoredCategory.toCategory() = Category(
        type = type,
        key = key,
        name = name,
        maxItemImages = maxItemImages,
        maxFreeItemImages = maxFreeItemImages,
        descriptionMaxLength = descriptionMaxLength,
        doesRequireIap = doesRequireIap,
        isNew = isNew,
        creationOrder = creationOrder,
        imageAsset = ImageAssetGroup(
            ImageAssetDTO(imageAsset.default.iconId, imageAsset.default.assetUrl),
            ImageAssetDTO(imageAsset.selected.iconId, imageAsset.selected.assetUrl)
        ),
        deliverable = deliverable
    )
}
