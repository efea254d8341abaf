/*
 * Declares the payment component for the "eps" method type. It passes its four collaborators
 * unchanged to BaseComponent. Its companion exposes a factory and the list of method types, both
 * as static Java fields.
 */
package app.payment.eps

import app.issuerlist.IssuerListPaymentDelegate
import com.peldarex.android.core.network.ItemRemoteRepository
import app.payment.base.BaseComponent
import dropin.viewmodel.ComponentFactory
import checkout.actions.CheckoutListener
import checkout.state.ResultBinder

class EpsComponent(
    delegate: IssuerListPaymentDelegate,
    genericActionDelegate: CheckoutListener,
    actionHandlingComponent: ItemRemoteRepository,
    componentEventHandler: ResultBinder,
) : BaseComponent(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler
) {

    companion object {

        @JvmField
        val FACTORY: ComponentFactory = ComponentFactory(null, null)

        @JvmField
        val PAYMENT_METHOD_TYPES: List<String?> =
            listOf("eps")
    }
}
