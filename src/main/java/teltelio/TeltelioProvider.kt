/*
 * Binds the generic issuer-list provider to TeltelioComponent and DotpayConfiguration. The
 * constructor passes the component class and both factories up to the base class, and the
 * overrides supply the Teltelio-specific parts. Configuration is looked up under the "teltelio"
 * key and each payment method is a new DotpayPaymentMethod. Component states and components are
 * built directly from the arguments the overrides receive.
 */
package teltelio

import action.dispatch.ActionHandler
import basecomponent.PaymentComponent
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.DotpayPaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import com.adyen.checkout.dotpay.DotpayConfiguration
import componentevents.ComponentEventHandler
import componentfactory.ComponentFactory
import componentstate.PaymentComponentState
import dotpaycomponent.TeltelioComponent
import dotpaycomponent.TeltelioComponentData
import cashapp.pay.voucher.ActionDelegate
import issuerdelegate.IssuerListDelegate
import issuerlist.GenericIssuerListProvider
import paymentdata.PaymentDataFactory

/**
 * Supplies the Teltelio-specific class, configuration, payment method, state and component to the
 * shared issuer-list provider.
 */
internal class TeltelioProvider(
    componentFactory: ComponentFactory,
    paymentDataFactory: PaymentDataFactory
) : GenericIssuerListProvider<TeltelioComponent, DotpayConfiguration>(
    TeltelioComponent::class.java,
    paymentDataFactory,
    componentFactory
) {
    /**
     * The supported method types come from TeltelioComponent's own list, so the provider and the
     * component declare the same set.
     */
    override fun getSupportedMethods() = TeltelioComponent.SUPPORTED_METHODS

    override fun getConfiguration(
        checkoutConfiguration: CheckoutConfiguration
    ): DotpayConfiguration? {
        // The nullable cast lets a missing "teltelio" entry come back as null; an entry of another
        // type throws ClassCastException.
        return checkoutConfiguration.getConfiguration("teltelio") as DotpayConfiguration?
    }

    /**
     * A new DotpayPaymentMethod is created on every call and typed as the IssuerListPaymentMethod
     * the base class works with.
     */
    override fun createPaymentMethod(): IssuerListPaymentMethod = DotpayPaymentMethod()

    /**
     * Wraps the payment data in a TeltelioComponentData and passes the validity and readiness
     * flags through unchanged.
     */
    override fun createComponentData(
        data: PaymentComponentData<IssuerListPaymentMethod>,
        isInputValid: Boolean,
        isReady: Boolean
    ): PaymentComponentState = TeltelioComponentData(data, isInputValid, isReady)

    override fun createComponent(
        delegate: IssuerListDelegate,
        actionDelegate: ActionDelegate,
        actionHandler: ActionHandler,
        componentEventHandler: ComponentEventHandler
    ): PaymentComponent {
        return TeltelioComponent(delegate, actionDelegate, actionHandler, componentEventHandler)
    }
}
