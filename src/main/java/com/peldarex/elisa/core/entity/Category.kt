/*
 * Parcelable category settings where every field has a default, so a bare instance is always
 * buildable.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import com.peldarex.elisa.core.entity.image.ImageAssetGroup
import com.peldarex.elisa.core.entity.ping.Property
import kotlinx.parcelize.Parcelize

/**
 * Defaults allow 10 images, 5 of them free, and descriptions up to 500 characters. Transactable
 * selling starts disabled and unselected, while collectable starts enabled and selected.
 */
@Parcelize
data class Category(
    val type: String = "DEFAULT",
    val key: String = "",
    val name: String = "",
    val maxItemImages: Int = 10,
    val maxFreeItemImages: Int = 5,
    val descriptionMaxLength: Int = 500,
    val doesRequireIap: Boolean = false,
    val isNew: Boolean = false,
    val creationOrder: Int = 0,
    val imageAsset: ImageAssetGroup = ImageAssetGroup.EMPTY,
    val properties: List<Property> = listOf(),
    val deliveryPrice: DeliveryPrice = DeliveryPrice.ZERO,
    val sellingOptions: CategorySellingOptions = CategorySellingOptions(
        CategorySellingOptions.Option(enabled = false, selected = false),
        CategorySellingOptions.Option(enabled = true, selected = true)
    ),
    val deliverable: Boolean = false
) : Parcelable {
    /**
     * True only for an exact, case-sensitive match with one of the three listed keys.
     */
    fun isHomeKey() = arrayOf("ho_sa", "ho_re", "ho_sh").contains(key)
}
