/*
 * Shipping states, stored in parcels by name, so renaming a constant breaks reading those names.
 */
package com.peldarex.elisa.core.entity.item

enum class ShippingStatus {
    DELIVERED, LABEL_PRINTED, UNKNOWN
}
