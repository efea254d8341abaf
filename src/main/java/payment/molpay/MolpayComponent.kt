/*
 * Passes its four constructor arguments unchanged to its superclass. As static fields, it
 * publishes a default configuration built from two nulls and three e-banking payment method
 * identifiers.
 */
package payment.molpay

class MolpayComponent(
    delegate: Y1.f,
    genericActionDelegate: K.f,
    actionHandlingComponent: I.c_2,
    componentEventHandler: K0.p_2,
) : W1.a_2(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler,
) {

    companion object {
        @JvmField
        val defaultConfiguration = i2.a_2(null, null)

        @JvmField
        val ebankingPaymentMethods = listOf(
            "molpay_ebanking_fpx_MY",
            "molpay_ebanking_TH",
            "molpay_ebanking_VN",
        )
    }
}
