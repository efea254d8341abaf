/*
 * Mutable holder for the picked issuer. Equality and hash depend only on selectedIssuer, so two
 * instances with nothing picked are equal and hash to 0.
 */
package issuerlist

class IssuerListInputData {
    var selectedIssuer: IssuerModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuerListInputData) return false

        if (selectedIssuer != other.selectedIssuer) return false

        return true
    }

    override fun hashCode(): Int {
        return selectedIssuer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IssuerListInputData(selectedIssuer=$selectedIssuer)"
    }
}
