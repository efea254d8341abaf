/*
 * Tags what an Address is for; UNDEFINED is the default.
 */
package com.peldarex.android.core.common.entity

enum class AddressUsage {
    COLLECTION,
    DELIVERY,
    UNDEFINED,
    SHIPPING
}
