/*
 * Models a labelled tree of choices: a Cascader holds a list of Items, and an Item with a non-null
 * child Cascader is a node, otherwise a leaf. Each Item carries Details whose subclass matches its
 * DetailsType tag: a listable category with image, description and selling limits, a filterable
 * category, or undefined. isEmpty compares an Item with the shared emptyItem.
 */
package com.peldarex.android.core.common.entity.cascader

import com.peldarex.android.core.common.entity.DeliveryPrice
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

data class Cascader(
    val label: String,
    val list: List<Item>
) {

    data class Item(
        val key: String,
        val label: String,
        val assets: ImageAssetGroup,
        val details: Details,
        val child: Cascader?
    ) {

        companion object {
            val emptyItem = Item(
                key = "",
                label = "",
                assets = ImageAssetGroup.EMPTY,
                child = null,
                details = Details.Undefined
            )
        }

        /**
         * Uses data-class equality, so an Item counts as empty only when every field matches
         * emptyItem, including the EMPTY asset group, null child and Undefined details.
         */
        val isEmpty: Boolean
            get() = equals(emptyItem)

        val isLeaf: Boolean
            get() = child == null

        val isNode: Boolean
            get() = !isLeaf

        enum class DetailsType {
            LISTABLE_CATEGORY,
            FILTERABLE_CATEGORY,
            UNDEFINED
        }

        /**
         * The type tag repeats what the subclass already says, so callers can branch on
         * DetailsType without checking the class.
         */
        open class Details(val type: DetailsType) {

            /*
             * Category can be used as part of a listing
             * and has another different listing specific data
             */
            data class ListableCategory(
                val defaultIcon: ImageAssetDTO,
                val maxItemImages: Int,
                val maxFreeItemImages: Int,
                val descriptionMaxLength: Int,
                val doesRequireIap: Boolean,
                val defaultParcelSizeKey: String?,
                val sellingOptions: SellingOptions,
                val deliveryPrice: DeliveryPrice,
                val deliverable: Boolean
            ) : Details(DetailsType.LISTABLE_CATEGORY) {

                /**
                 * By default only collecting is offered and selected, while transactable starts
                 * disabled and unselected.
                 */
                data class SellingOptions(
                    val transactable: Option = Option(enabled = false, selected = false),
                    val collectable: Option = Option(enabled = true, selected = true)
                ) {
                    data class Option(val enabled: Boolean, val selected: Boolean)
                }
            }

            object FilterableCategory : Details(DetailsType.FILTERABLE_CATEGORY)

            object Undefined : Details(DetailsType.UNDEFINED)
        }
    }
}
