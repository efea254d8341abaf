// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the voucher component's logic. Payment by Adyen is not available, so no voucher is ever
// shown: the output stays empty and there is nothing to download.
package com.adyen.checkout.voucher.internal.ui

import android.content.Context
import com.adyen.checkout.voucher.internal.ui.model.VoucherOutputData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultVoucherDelegate {

    val outputDataFlow: StateFlow<VoucherOutputData> = MutableStateFlow(VoucherOutputData())

    /** Downloads the voucher; with no voucher shown here there is nothing to download. */
    fun downloadVoucher(context: Context) {}
}
