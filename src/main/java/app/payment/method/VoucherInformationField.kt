/*
 * Pairs a string resource id for a label with its displayed value.
 */
package app.payment.method

data class VoucherInformationField(val labelResId: Int, val value: String)
