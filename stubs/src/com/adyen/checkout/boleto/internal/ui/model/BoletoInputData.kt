// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what the shopper chose in the Boleto form.
package com.adyen.checkout.boleto.internal.ui.model

class BoletoInputData {
    var isSendEmailSelected: Boolean = false
}
