/*
 * Holds card details, with expiry month and year kept as separate nullable strings.
 */
package com.peldarex.android.core.network.entity

data class RemoteCard(
        val id: String?,
        val number: String?,
        val expiryMonth: String?,
        val expiryYear: String?,
        val holderName: String?,
        val variant: String?
)
