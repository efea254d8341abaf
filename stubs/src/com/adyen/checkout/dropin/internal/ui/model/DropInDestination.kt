// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the sheet drop-in is asked to show. No drop-in runs here.
package com.adyen.checkout.dropin.internal.ui.model

sealed class DropInDestination {
    class GiftCardPaymentConfirmation(val data: GiftCardPaymentConfirmationData) : DropInDestination()

    object PaymentMethods : DropInDestination()

    object PreselectedStored : DropInDestination()
}
