/*
 * Builds the ActionComponent view model for a payment method and connects its events to the
 * caller's callback. The method type must be in ActionComponent.supportedTypes, or creation fails
 * before any view model exists. The view model comes from ViewModelProvider, so it is scoped to
 * viewModelStoreOwner. If one already exists under the same key, it is returned and the creation
 * lambda is not run. When the lambda does run, it passes this factory into ActionComponent.create.
 * Events from actionDelegate and shippingRepository then flow, paired with the view model, into
 * componentCallback.onComponentEvent.
 */
package action.factory

import action.component.ActionComponent
import action.dispatch.ActionHandler
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.common.createViewModelFactory
import app.payments.ComponentAvailableCallback
import checkout.state.checkoutStateEventHandler
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import payments.components.PaymentComponentFactory
import app.ralrivio.LaunchResultHandler
import text.ActionEventSource

class ActionComponentFactory(
    val actionHandler: ActionHandler? = null,
    val resultHandler: LaunchResultHandler? = null
) : PaymentComponentFactory<ActionComponent> {

    val stateHolder: ActionEventSource = ActionEventSource()

    override fun createPaymentComponent(
        savedStateRegistryOwner: Fragment,
        viewModelStoreOwner: Fragment,
        lifecycleOwner: LifecycleOwner?,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        application: Application?,
        componentCallback: ComponentAvailableCallback<ActionComponent>,
        orderRequest: OrderRequest?,
        paymentMethodType: String?
    ): ActionComponent {
        // The type check runs first, so an unsupported method throws ComponentException without
        // touching the view model store.
        if (!paymentMethodSupported(paymentMethod)) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}")
        }

        val viewModelFactory = createViewModelFactory(savedStateRegistryOwner) { savedStateHandle ->
            ActionComponent.create(
                savedStateHandle,
                checkoutConfiguration,
                this@ActionComponentFactory,
                application,
                paymentMethod,
                orderRequest
            )
        }
        // Without a key the default view model key of the class is used
        val viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory).let { factory ->
            if (paymentMethodType == null) {
                factory.get(ActionComponent::class.java)
            } else {
                // Keying by paymentMethodType gives each type its own instance in the same store.
                // For example, two types yield two separate ActionComponent view models.
                factory.get(paymentMethodType, ActionComponent::class.java)
            }
        }

        // This one handler serves both observers, so every event reaches the callback together
        // with the same view model.
        val componentIsAvailableHandler: (Any?) -> Unit = { event ->
            componentCallback.onComponentEvent(viewModel, event)
        }
        // Observation is bound to the view model's own scope, so collection stops when the view
        // model is cleared.
        viewModel.actionDelegate.observe(
            lifecycleOwner,
            viewModel.viewModelScope,
            componentIsAvailableHandler
        )
        // Shipping repository events go through checkoutStateEventHandler first, which then feeds
        // the shared handler.
        viewModel.shippingRepository.observe(
            lifecycleOwner,
            viewModel.viewModelScope,
            checkoutStateEventHandler(componentIsAvailableHandler)
        )
        return viewModel
    }

    private fun paymentMethodSupported(paymentMethod: PaymentMethod): Boolean = ActionComponent.supportedTypes.contains(paymentMethod.type)
}
