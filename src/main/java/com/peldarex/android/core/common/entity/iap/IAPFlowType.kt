/*
 * Kinds of purchase flow; IAPFlowAction parcels them by constant name.
 */
package com.peldarex.android.core.common.entity.iap

enum class IAPFlowType {
    PURCHASE,
    CONSUME,
    PURCHASE_SILENTLY,
    CONSUME_SILENTLY,
    PURCHASE_CONSUME_SILENTLY
}
