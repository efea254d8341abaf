// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what a voucher component shows; no voucher action is handled here, so nothing fills it.
package com.adyen.checkout.voucher.internal.ui.model

data class VoucherOutputData(
    val reference: String? = null,
    val downloadUrl: String? = null,
)
