package com.peldarex.android.core.common.entity.shipping

/**
 * The two ways a parcel reaches the courier, as the add-postage screen offers them: the seller drops
 * it off, or the courier collects it. Each stands for its shipping type.
 */
enum class DeliveryMethod(val shippingType: TypeOfShipping) {
    DROP_OFF(TypeOfShipping.DROPOFF),

    COLLECT(TypeOfShipping.COLLECTION)
}
