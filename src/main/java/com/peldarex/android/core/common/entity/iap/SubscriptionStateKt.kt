/*
 * True for ACTIVE or CANCELLED; false only for NONE.
 */
@file:JvmName("SubscriptionStateKt")

package com.peldarex.android.core.common.entity.iap

fun SubscriptionState.isActiveOrCancelled(): Boolean {
    return this == SubscriptionState.ACTIVE || this == SubscriptionState.CANCELLED
}
