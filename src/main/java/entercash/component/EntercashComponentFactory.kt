/*
 * Declares the entercash component factory by passing four collaborators to the generic base
 * class. A companion holds a shared FACTORY and the single supported type "entercash".
 */
package entercash.component

class EntercashComponentFactory(
    delegate: Y1.f,
    genericActionDelegate: K.f,
    actionHandlingComponent: I.c_2,
    componentEventHandler: K0.p_2
) : W1.a_2<EntercashComponentState, EntercashPaymentMethod, EntercashComponent>(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler
) {
    companion object {
        val FACTORY = w1.a_2(
            null,
            null
        )
        val SUPPORTED_TYPES = listOf("entercash")
    }
}
