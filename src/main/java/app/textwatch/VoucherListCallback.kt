/*
 * Handles values for the voucher screen. Type 0 takes a voucher list and displays it; any other
 * type takes one chosen voucher and returns it with the voucher-list source.
 */
package app.textwatch

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.core.common.entity.VoucherSource
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity

/**
 * Callback for voucher list actions - handles voucher list updates and selections
 */
class VoucherListCallback(
    val activity: AvailableVouchersActivity,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Voucher list update
                val list = value as List<Voucher>
                val binding = activity.binding
                activity.viewAdapter.vouchers = list
                // notifyDataSetChanged redraws every row after the whole list is replaced.
                activity.viewAdapter.notifyDataSetChanged()

                // An empty list hides the header and shows the empty-state layout; a non-empty
                // list does the reverse.
                val isEmpty = list.isEmpty()
                CommonUtils.setVisibleOrGone(binding.availableVouchersHeader, !isEmpty)
                CommonUtils.setVisibleOrGone(binding.layoutVoucherEmpty.root, isEmpty)
            }
            else -> {
                // Voucher selection
                val voucher = value as Voucher
                activity.returnVoucher(voucher.code, voucher.id, VoucherSource.SOURCE_VOUCHER_LIST.source)
            }
        }
    }
}
