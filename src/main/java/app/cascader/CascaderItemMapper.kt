/*
 * Converts a listable-category cascader item into a Category, copying its image limits, purchase
 * flag, icon, delivery price, selling options and deliverable flag.
 */
package app.cascader

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.CategorySellingOptions
import com.peldarex.android.core.common.entity.DeliveryPrice
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

class CascaderItemMapper : Mapper<Cascader.Item, Category> {
    override fun map(objectToMap: Cascader.Item): Category {
        // Requires ListableCategory details; any other details type makes this cast throw
        // ClassCastException.
        val listableDetails = objectToMap.details as Cascader.Item.Details.ListableCategory
        // The empty first string, false, -1 and the empty list are fixed values not read from the
        // item; only the default icon is mapped, and the second asset is always
        // ImageAssetDTO.NONE.
        return Category(
            "",
            objectToMap.key,
            objectToMap.label,
            listableDetails.maxItemImages,
            listableDetails.maxFreeItemImages,
            listableDetails.descriptionMaxLength,
            listableDetails.doesRequireIap,
            false,
            -1,
            ImageAssetGroup(
                ImageAssetDTO(
                    listableDetails.defaultIcon.assetIconId(),
                    listableDetails.defaultIcon.assetUrl()
                ),
                ImageAssetDTO.NONE
            ),
            emptyList(),
            listableDetails.deliveryPrice?.let {
                // A missing delivery price becomes DeliveryPrice.EMPTY instead of null.
                DeliveryPrice(
                    it.default,
                    it.minValue,
                    it.maxValue
                )
            } ?: DeliveryPrice.EMPTY,
            CategorySellingOptions(
                CategorySellingOptions.Option(
                    listableDetails.sellingOptions.transactable.enabled,
                    listableDetails.sellingOptions.transactable.selected
                ),
                CategorySellingOptions.Option(
                    listableDetails.sellingOptions.collectable.enabled,
                    listableDetails.sellingOptions.collectable.selected
                )
            ),
            listableDetails.deliverable
        )
    }
}
