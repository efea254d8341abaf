// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one of drop-in's sheets. No drop-in runs here: it shows nothing.
package com.adyen.checkout.dropin.internal.ui

import com.adyen.checkout.googlepay.GooglePayComponent

class GooglePayComponentDialogFragment : DropInBottomSheetDialogFragment() {
    /** The sheet's Google Pay component; no sheet is shown here, so it is never set. */
    lateinit var googlePayComponent: GooglePayComponent
}
