/*
 * Immutable selection result; hasSelectedIssuer is computed once and is false when selectedIssuer
 * is null.
 */
package issuerlist

data class IssuerListOutputData(
    val selectedIssuer: IssuerModel?
) {
    val hasSelectedIssuer: Boolean = selectedIssuer != null
}
