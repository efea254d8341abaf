// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what the shopper chose in the Cash App Pay form.
package com.adyen.checkout.cashapppay.internal.ui.model

class CashAppPayInputData {
    var isStorePaymentSelected: Boolean = false
}
