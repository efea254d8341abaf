/*
 * Lists the three states a subscription can be in.
 */
package com.peldarex.android.core.common.entity.iap

enum class SubscriptionState {
    ACTIVE,
    CANCELLED,
    NONE
}
