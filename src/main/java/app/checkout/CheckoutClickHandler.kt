/*
 * Routes taps on the checkout screen according to `type`. Type 0 is the voucher row. When a
 * voucher is already applied, the tap opens a confirmation dialog to remove it. When none is
 * applied, it either opens the available-vouchers screen through the activity's `addressLauncher`
 * or shows the voucher bottom sheet, depending on whether the view model enables the voucher list.
 * Every other type opens the buyer-protection info screen. All state it reads or changes lives in
 * the activity and its view model.
 */
package app.checkout

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import dropin.DialogShowListener
import app.resources9.StringResourceIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.AvailableVouchers
import com.peldarex.android.feature.buynow.buyerprotection.BuyerProtectionInfoActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.buynow.checkout.VoucherBottomSheet
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import melvirio.DismissDialogListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * `type` is fixed at construction and picks the branch for every tap: 0 is the voucher row, and
 * any other value is buyer protection. As an Rx `Consumer`, `accept` runs once per emitted `Unit`,
 * and that value carries no data.
 */
class CheckoutClickHandler(
    constraints: ConstraintLayout,
    val activity: CheckoutActivity,
    val type: Int
) : Consumer<Unit> {
    override fun accept(value: Unit) {
        when (type) {
            0 -> {
                val text = activity.binding.voucherValue.getText()
                // Non-empty text in voucherValue means a voucher is applied, so the tap asks to
                // remove it instead of picking one; Remove asks for the checkout without a voucher.
                if (text != null && text.length != 0) {
                    val dialog = MaterialAlertDialogBuilder(this.activity)
                        .setMessage(StringResourceIds.remove_this_voucher)
                        .setPositiveButton(StringResourceIds.remove) { _, _ -> activity.viewModel.requestCheckout(null as String?) }
                        .setNegativeButton(StringResourceIds.Cancel, DismissDialogListener(21))
                        .create()
                    dialog.setOnShowListener(DialogShowListener(dialog, 1))
                    dialog.show()
                } else {
                    // This flag decides how a voucher is chosen. When true, the full list screen
                    // opens. When false, the bottom sheet opens.
                    val isEnabled = activity.viewModel.isVoucherListEnabled()
                    if (isEnabled) {
                        val viewModel = activity.viewModel
                        val itemId = viewModel.itemId
                        val currency = viewModel.currency
                        val checkoutData = viewModel.checkoutData.value
                        // Help centre data and vouchers are both read from the current
                        // `checkoutData` value, so both are null if checkout data has not loaded
                        // yet.
                        val helpcenter = if (checkoutData != null) {
                            checkoutData.helpcenter
                        } else null
                        val checkoutDataLive = viewModel.checkoutData.value
                        val vouchersList = if (checkoutDataLive != null) {
                            checkoutDataLive.userVouchers
                        } else null
                        // A missing list becomes an empty list, so `AvailableVouchers` always gets
                        // a non-null voucher collection. The help centre value may still be null.
                        val vouchersContainer = vouchersList ?: emptyList()
                        val voucherIntent = AvailableVouchers(itemId, currency, helpcenter, vouchersContainer)
                        val intentCheck = Intent(activity, AvailableVouchersActivity::class.java)
                        // The payload goes under the key "extra_available_vouchers", so the
                        // receiving screen must read it under that exact key.
                        val launchIntent = intentCheck.putExtras(bundleOf("extra_available_vouchers" to voucherIntent))
                        activity.addressLauncher.launch(launchIntent)
                    } else {
                        val voucherSheet = VoucherBottomSheet()
                        // The tag "voucher_bottom_sheet" lets the fragment manager find this sheet
                        // by name.
                        voucherSheet.show(activity.getSupportFragmentManager(), "voucher_bottom_sheet")
                    }
                }
            }
            else -> {
                // The bundle is empty, so the info screen starts with no extras.
                val bundle = Bundle()
                val detailIntent = Intent(this.activity, BuyerProtectionInfoActivity::class.java)
                detailIntent.putExtras(bundle)
                this.activity.startActivity(detailIntent)
            }
        }
    }
}
