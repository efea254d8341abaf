/*
 * An immutable snapshot of a voucher's display state. isValid is always present, and every other
 * field may be null.
 */
package app.payment.method

import com.adyen.checkout.components.core.Amount

data class VoucherOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val introductionTextResource: Int?,
    val reference: String?,
    val totalAmount: Amount?,
    val storeAction: VoucherStoreAction?,
    val instructionUrl: String?,
    val informationFields: List<VoucherInformationField>?
)
