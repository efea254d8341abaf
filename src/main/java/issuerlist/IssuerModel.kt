/*
 * A selectable issuer; equality compares id, name and environment together.
 */
package issuerlist

import com.adyen.checkout.core.Environment

data class IssuerModel(
    val id: String,
    val name: String,
    val environment: Environment,
)
