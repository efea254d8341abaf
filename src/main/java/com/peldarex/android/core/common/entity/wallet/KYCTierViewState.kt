/*
 * Groups the user's name and email with an optional document state per tier.
 */
package com.peldarex.android.core.common.entity.wallet

data class KYCTierViewState(
        val userName: String,
        val email: String,
        val tier2DocumentViewState: KYCDocumentViewState?,
        val tier3DocumentViewState: KYCDocumentViewState?
)
