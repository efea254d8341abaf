/*
 * Lists the three states a subscription tier can be in.
 */
package com.peldarex.elisa.core.entity.iap

enum class SubscriptionState {
    ACTIVE,
    CANCELLED,
    NONE
}
