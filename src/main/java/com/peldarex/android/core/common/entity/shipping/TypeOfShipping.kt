/*
 * The shipping kinds; a transfer stores and restores them by name.
 */
package com.peldarex.android.core.common.entity.shipping

enum class TypeOfShipping {
    DROPOFF,

    COLLECTION,

    UNKNOWN
}
