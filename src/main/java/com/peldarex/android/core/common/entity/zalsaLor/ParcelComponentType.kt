/*
 * Tags each parcel component kind; select and action-card kinds sit in nested sealed groups, and
 * only ShippingService carries data, an item id.
 */
package com.peldarex.android.core.common.entity.zalsaLor

sealed class ParcelComponentType {
    object None : ParcelComponentType()
    object Header : ParcelComponentType()
    object Markdown : ParcelComponentType()

    sealed class SelectData : ParcelComponentType() {
        data class ShippingService(val itemId: String = "") : SelectData()
        object PackageFormat : SelectData()
        object WeightRange : SelectData()
    }

    sealed class ActionCard : ParcelComponentType() {
        object DealCard : ActionCard()
    }
}
