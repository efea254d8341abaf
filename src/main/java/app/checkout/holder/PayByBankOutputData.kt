/*
 * Holds the issuer list and an optional chosen issuer. hasSelectedIssuer is computed once at
 * construction.
 */
package app.checkout.holder

import issuerlist.IssuerModel

data class PayByBankOutputData(
    val selectedIssuer: IssuerModel?,
    val issuers: ArrayList<IssuerModel>
) {

    val hasSelectedIssuer: Boolean = selectedIssuer != null
}
