/*
 * Enumerates three shipping states: delivered, label printed and unknown.
 */
package com.peldarex.android.core.common.entity.item

enum class ShippingStatus {
    DELIVERED, LABEL_PRINTED, UNKNOWN
}
