/*
 * Tests whether a state is ACTIVE or CANCELLED, meaning anything except NONE. Java callers see it
 * in SubscriptionStateKt.
 */
@file:JvmName("SubscriptionStateKt")

package com.peldarex.elisa.core.entity.iap

@Suppress("NOTHING_TO_INLINE")
inline fun SubscriptionState.isActiveOrCancelled(): Boolean {
    return SubscriptionState.ACTIVE == this || SubscriptionState.CANCELLED == this
}
