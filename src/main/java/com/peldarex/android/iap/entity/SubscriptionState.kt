/*
 * Lists three subscription states, ACTIVE, EXPIRED and NONE, with no data attached.
 */
package com.peldarex.android.iap.entity

enum class SubscriptionState {
    ACTIVE,
    EXPIRED,
    NONE
}
