// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a stored payment method as
// drop-in's list shows it; only its id is kept.
package com.adyen.checkout.dropin.internal.ui.model

data class StoredPaymentMethodModel(val id: String)
