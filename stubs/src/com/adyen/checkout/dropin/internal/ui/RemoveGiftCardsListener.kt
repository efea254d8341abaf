// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to drop-in's "remove gift cards" question ([kind] picks the answer). No drop-in
// runs here, so there are no gift cards to remove: the sheet ([fragment]) only closes.
package com.adyen.checkout.dropin.internal.ui

import android.content.DialogInterface

class RemoveGiftCardsListener(
    private val fragment: PaymentMethodListDialogFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.dismiss()
    }
}
