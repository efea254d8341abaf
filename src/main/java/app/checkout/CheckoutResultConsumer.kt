/*
 * Applies checkout loading results to CheckoutViewModel's observable state. It serves both as the
 * on-subscribe hook that signals loading and as the success consumer. On success it spreads a
 * loaded Checkout over several fields and also hands it to the tracker's CheckoutHolder.
 */
package app.checkout

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.Checkout
import io.reactivex.rxjava3.functions.Consumer

/** [kind] 0 marks the request as loading on subscribe, any other value applies the loaded checkout. */
class CheckoutResultConsumer(val viewModel: CheckoutViewModel, val kind: Int) : Consumer<Any> {

    override fun accept(p0: Any) {
        when (kind) {
            0 -> {
                viewModel.errorEvents.value = StatusResult(LoadState.LOADING, null)
            }
            else -> {
                val checkout = p0 as Checkout
                val appliedVoucherCode = checkout.appliedVoucherCode
                // SUCCESS with true is emitted only when a non-blank voucher code was applied;
                // otherwise this consumer leaves errorEvents unchanged.
                if (!appliedVoucherCode.isNullOrBlank()) {
                    viewModel.errorEvents.value = StatusResult(LoadState.SUCCESS, true)
                }
                viewModel.checkoutData.value = checkout
                // Posts null when paymentSummary or buyerProtection is absent.
                viewModel.pendingData.postValue(checkout.paymentSummary?.buyerProtection?.label)
                viewModel.voucherData.postValue(true)
                val defaultAddress = checkout.defaultAddress
                if (defaultAddress != null) {
                    viewModel.updateAddressText(defaultAddress)
                }
                val uiBanner = checkout.uiBanner
                if (uiBanner != null) {
                    viewModel.validationData.postValue(uiBanner)
                }
                // Reads back the value set above and gives it to the tracker's holder, so the
                // holder has the same Checkout as checkoutData.
                val value = viewModel.checkoutData.value as Checkout?
                val target = viewModel.tracker.target as CheckoutHolder
                if (value == null) {
                    target.checkout = null
                } else {
                    target.checkout = value
                }
            }
        }
    }
}
