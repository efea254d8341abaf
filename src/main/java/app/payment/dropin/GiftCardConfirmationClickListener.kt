package app.payment.dropin

import android.view.View
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment
import com.adyen.checkout.dropin.internal.ui.GiftCardPaymentConfirmationDialogFragment

class GiftCardConfirmationClickListener(
    val fragment: GiftCardPaymentConfirmationDialogFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 and any other value both go back from the fragment. Only type 1 goes through the
        // hosting DropInActivity.
        when (type) {
            0 -> fragment.performBackAction()
            1 -> {
                val dropInFragment: DropInBottomSheetDialogFragment = fragment
                (dropInFragment.protocol as DropInActivity).requestPartialPayment()
            }
            else -> fragment.performBackAction()
        }
    }
}
