/*
 * Declares the Slovak online banking component factory by forwarding four collaborators to the
 * generic base class. A companion holds the single supported type "onlineBanking_SK" and a shared
 * FACTORY.
 */
package onlinebanking.component

class OnlineBankingSKComponentFactory (
    delegate: n2.c_2,
    genericActionDelegate: K.f,
    actionHandlingComponent: I.c_2,
    componentEventHandler: K0.p_2
) : l2.a_2<OnlineBankingSKComponentState, OnlineBankingSKPaymentMethod, OnlineBankingSKComponent>(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler
) {
    companion object {
        val SUPPORTED_TYPES = listOf("onlineBanking_SK")
        val FACTORY = w2.a_2(
            null,
            null
        )
    }
}
