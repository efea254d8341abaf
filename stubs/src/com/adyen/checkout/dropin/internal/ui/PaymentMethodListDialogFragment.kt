// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one of drop-in's sheets. No drop-in runs here: it shows nothing.
package com.adyen.checkout.dropin.internal.ui

class PaymentMethodListDialogFragment : DropInBottomSheetDialogFragment(), PaymentMethodSelectionCallback {

    /** The list's view model; the list stays empty here. */
    val paymentMethodsListViewModel: PaymentMethodsListViewModel by lazy { PaymentMethodsListViewModel() }
}
