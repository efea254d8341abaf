package mapping

import app.repository.schema.RoomCategory
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

/**
 * A stored category row back as a Category: the reverse of what CategoryRepository.saveCategories
 * stores. A missing name becomes "".
 */
fun RoomCategory.toCategory(): Category = Category(
    type = type.name,
    key = key,
    name = name ?: "",
    maxItemImages = maxItemImages,
    maxFreeItemImages = maxFreeItemImages,
    isNew = isNew,
    creationOrder = creationOrder,
    imageAsset = ImageAssetGroup(
        ImageAssetDTO(defaultIconId, defaultImageAssetUrl),
        ImageAssetDTO(selectedIconId, selectedImageAssetUrl)
    ),
    properties = properties
)

fun List<RoomCategory>.toCategoryList(): List<Category> = map { it.toCategory() }
