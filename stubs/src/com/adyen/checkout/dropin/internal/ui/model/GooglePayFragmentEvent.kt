// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what drop-in's Google Pay sheet is asked to do. No drop-in runs
// here, so none is ever sent.
package com.adyen.checkout.dropin.internal.ui.model

sealed class GooglePayFragmentEvent {
    object StartGooglePay : GooglePayFragmentEvent()
}
