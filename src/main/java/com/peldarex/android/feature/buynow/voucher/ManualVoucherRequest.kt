package com.peldarex.android.feature.buynow.voucher

/**
 * What the manual voucher screen asks of its view model: back pressed, cancel tapped, or a code
 * to apply.
 */
sealed class ManualVoucherRequest {
    object OnBackEvent : ManualVoucherRequest()

    object OnCancel : ManualVoucherRequest()

    data class OnApply(val code: String) : ManualVoucherRequest()
}
