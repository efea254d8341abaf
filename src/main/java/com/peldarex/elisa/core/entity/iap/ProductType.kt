/*
 * Names three product categories: main, item and subscription.
 */
package com.peldarex.elisa.core.entity.iap

enum class ProductType {
    MAIN,
    ITEM,
    SUBSCRIPTION
}
