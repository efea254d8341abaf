// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the pay-by-bank form's input: the issuer the shopper picked and the issuer search text.
package com.adyen.checkout.paybybank.internal.ui.model

import issuerlist.IssuerModel

class PayByBankInputData {
    var selectedIssuer: IssuerModel? = null

    /** The text typed into the issuer search field. */
    var query: String = ""
}
