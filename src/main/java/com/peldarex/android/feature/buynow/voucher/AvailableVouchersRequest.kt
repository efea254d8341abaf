package com.peldarex.android.feature.buynow.voucher

import com.peldarex.android.core.common.entity.Voucher

/**
 * What the available vouchers screen asks of its view model: back pressed (with whether the list
 * is empty), a voucher chosen, or more vouchers asked for.
 */
sealed class AvailableVouchersRequest {
    data class OnBackEvent(val isEmpty: Boolean) : AvailableVouchersRequest()

    data class SelectVoucher(val voucher: Voucher) : AvailableVouchersRequest()

    object OnMoreVouchers : AvailableVouchersRequest()
}
