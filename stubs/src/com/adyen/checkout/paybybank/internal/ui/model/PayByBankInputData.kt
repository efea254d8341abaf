// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the pay-by-bank form's input: the issuer the shopper picked.
package com.adyen.checkout.paybybank.internal.ui.model

import zenvivel.IssuerModel

class PayByBankInputData {
    var selectedIssuer: IssuerModel? = null
}
