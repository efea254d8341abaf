/*
 * Lists three product kinds: main, item and subscription.
 */
package com.peldarex.android.core.common.entity.iap

enum class ProductType {
    MAIN,
    ITEM,
    SUBSCRIPTION
}
