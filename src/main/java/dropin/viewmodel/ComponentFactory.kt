/*
 * Creates boleto payment components for the drop-in flow. createPaymentComponent rejects any
 * payment method type not in ParcelBoletoViewModel.BOLETO_PAYMENT_TYPES. It then builds a view
 * model factory from the configuration, application, method and order, and gets a
 * ParcelBoletoViewModel from the store owner, keyed by tag when one is given. One
 * EventHandlerLambda (case 0) is subscribed to both the view model's state delegate and its event
 * delegate, so every emission reaches the view model's event handler together with the caller's
 * PaymentComponentCallback. createDropInComponent hands the work to DefaultComponentFactory and
 * casts the result back to ParcelBoletoViewModel.
 */
package dropin.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import boleto.ParcelBoletoViewModel
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment
import component.ActionEventListeners
import component.PaymentComponentHolder
import defaults.DefaultComponentFactory
import delegates.StateDelegate
import events.EventDelegate
import app.checkout.common.createViewModelFactory
import manager.ComponentManager
import overrides.ComponentOverride
import overrides.DropInComponentOverride
import app.payments.PaymentComponentCallback
import payments.components.PaymentComponentFactory
import support.ComponentSupport

class ComponentFactory(
    componentManager: ComponentManager? = null,
    componentOverride: DropInComponentOverride? = null,
) : PaymentComponentFactory {
    val componentManager: ComponentManager? = componentManager
    /**
     * Declared as the wider ComponentOverride type, although the constructor only accepts a
     * DropInComponentOverride.
     */
    val componentOverride: ComponentOverride? = componentOverride
    /**
     * A new ComponentSupport is created for each factory instance rather than shared between
     * factories.
     */
    val componentSupport: ComponentSupport = ComponentSupport()

    override fun createPaymentComponent(
        savedStateRegistryOwner: Fragment,
        viewModelStoreOwner: Fragment,
        lifecycleOwner: LifecycleOwner?,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        application: Application?,
        componentCallback: PaymentComponentCallback,
        orderRequest: OrderRequest?,
        tag: String?,
    ): PaymentComponentHolder {
        // Guard clause: a type not listed in BOLETO_PAYMENT_TYPES ends the call with a
        // ComponentException whose message includes that type, before any view model is created or
        // looked up.
        if (paymentMethod.type.let { !ParcelBoletoViewModel.BOLETO_PAYMENT_TYPES.contains(it) }) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}")
        }
        val viewModelFactory = createViewModelFactory(
            savedStateRegistryOwner,
            ViewModelFactoryBlock(
                checkoutConfiguration,
                this,
                application,
                paymentMethod,
                orderRequest,
                0
            )
        )
        // The provider is scoped to viewModelStoreOwner, while the factory above was built with
        // savedStateRegistryOwner; both are fragments and need not be the same one.
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, viewModelFactory)
        // With a tag, each distinct tag keys its own instance, so several boleto components can
        // coexist in one store; without a tag the class's default key is used, so repeated calls
        // on the same owner return the same view model.
        val viewModel: ParcelBoletoViewModel =
            if(tag != null)
                viewModelProvider.get(tag, ParcelBoletoViewModel::class.java)
            else
                viewModelProvider.get(ParcelBoletoViewModel::class.java)

        // Case 0 casts every value it receives to PaymentEvent, so both delegates below must emit
        // only PaymentEvent values here, or invoke throws ClassCastException.
        val onStateChanged = EventHandlerLambda(0, viewModel, componentCallback)
        (viewModel.stateDelegate as StateDelegate).observe(
            lifecycleOwner,
            viewModel.viewModelScope,
            onStateChanged
        )

        // The same handler instance is adapted into action event listeners, so state changes and
        // events share one dispatch path into the view model.
        val eventListener = ActionEventListeners.from(onStateChanged)
        (viewModel.eventDelegate as EventDelegate).observe(lifecycleOwner, viewModel.viewModelScope, eventListener)

        // The view model itself is returned as the PaymentComponentHolder.
        return viewModel
    }

    override fun createDropInComponent(
        fragment: DropInBottomSheetDialogFragment,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        componentCallback: PaymentComponentCallback,
        orderRequest: OrderRequest?,
        tag: String?,
    ): PaymentComponentHolder {
        // This factory is passed along as the first argument; the cast throws ClassCastException
        // if the default factory returns a holder of any other type.
        return DefaultComponentFactory.createDropInComponent(
            this,
            fragment,
            paymentMethod,
            checkoutConfiguration,
            componentCallback,
            orderRequest,
            tag
        ) as ParcelBoletoViewModel
    }
}
