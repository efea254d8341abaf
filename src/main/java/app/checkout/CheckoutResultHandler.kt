/*
 * Handles results returned to the checkout activity, with `type` selecting how each result is
 * read. Type 0 takes a voucher code and source from the result and requests a new checkout with
 * that code. Type 1 takes a chosen `Address`, stores it as the checkout's default address and
 * updates the shown address text. Any other type requests the checkout again on success and closes
 * the activity otherwise. Types 0 and 1 ignore non-OK results and results without data.
 */
package app.checkout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity

class CheckoutResultHandler(
    val activity: CheckoutActivity,
    val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                // -1 is `Activity.RESULT_OK`. Cancelled results fall through and change nothing.
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val viewModel = activity.viewModel
                        val extraCode = data.getStringExtra("extra_voucher_code")
                        // A missing code becomes "" rather than null, so this path never asks for
                        // a checkout without a voucher.
                        val voucherCode = extraCode ?: ""
                        data.getStringExtra("extra_voucher_id")
                        val extraSource = data.getStringExtra("extra_voucher_source") ?: ""
                        // The source is stored before `requestCheckout`, so it is already set on
                        // the view model when the request is made.
                        viewModel.voucherSource = extraSource
                        viewModel.requestCheckout(voucherCode)
                    }
                }
            }
            1 -> {
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        // `IntentCompat` reads the typed parcelable on every API level. The result
                        // is null if the extra is absent or of another class.
                        val parsedAddressResult = IntentCompat.getParcelableExtra(
                            data,
                            "EXTRA_ADDRESS_RESULT",
                            Address::class.java
                        )
                        if (parsedAddressResult != null) {
                            val viewModel = activity.viewModel
                            val checkoutData = viewModel.checkoutData.value
                            if (checkoutData != null) {
                                // Changing a field of the `LiveData`'s current value in place does
                                // not notify observers, so the address text is updated by the
                                // explicit call that follows.
                                checkoutData.defaultAddress = parsedAddressResult
                            }
                            viewModel.updateAddressText(parsedAddressResult)
                        }
                    }
                }
            }
            else -> {
                // `RESULT_OK` reloads the checkout with no voucher. Any other result, including
                // cancel, ends the checkout screen.
                if (result.resultCode == -1) {
                    activity.viewModel.requestCheckout(null as String?)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
