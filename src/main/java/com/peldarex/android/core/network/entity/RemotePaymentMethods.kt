/*
 * Wraps a nullable card list, as a plain class without data-class equality or copy.
 */
package com.peldarex.android.core.network.entity

class RemotePaymentMethods (
        val cards: List<RemoteCard>?
)
