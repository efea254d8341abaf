/*
 * Builds the drop-in payment component for a payment method. It rejects types outside
 * DropInViewModel's supported set, then gets a DropInViewModel through a ViewModelProvider scoped
 * to viewModelStoreOwner. It connects the view model's state stream and action stream to the
 * caller's callback before returning it. Both streams share one EventHandlerLambda and the view
 * model's coroutine scope, so events from either one reach the same componentCallback.
 */
package payment.dropin

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout.common.createViewModelFactory
import app.payments.PaymentComponentCallback
import checkout.config.ConfigStore
import payments.components.PaymentComponentFactory
import checkout.launch.LaunchResultHandler
import checkout.state.ActionResultCallbacks
import checkout.state.PaymentComponent
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import dropin.component.DropInViewModel
import dropin.viewmodel.DropInViewModelInitializer
import dropin.viewmodel.EventHandlerLambda
import text.ActionEventSource

internal class DropInComponentFactory(
    private val configStore: ConfigStore? = null,
    private val paymentRepository: LaunchResultHandler? = null,
) : PaymentComponentFactory {
    val stateHolder: ActionEventSource = ActionEventSource()

    override fun createPaymentComponent(
        savedStateRegistryOwner: Fragment,
        viewModelStoreOwner: Fragment,
        lifecycleOwner: LifecycleOwner?,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        application: Application?,
        componentCallback: PaymentComponentCallback,
        orderRequest: OrderRequest?,
        key: String?,
    ): PaymentComponent {
        // Fails with a ComponentException before any view model is created, so an unsupported
        // method never places a view model in the store.
        val isSupported = paymentMethod.type in DropInViewModel.SUPPORTED_PAYMENT_TYPES
        if (!isSupported) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}")
        }

        // The factory passes itself to the initializer along with the configuration.
        // ViewModelProvider uses the resulting factory only when no view model exists yet under
        // the chosen key.
        val sepaFactory =
            createViewModelFactory(
                savedStateRegistryOwner,
                DropInViewModelInitializer(
                    checkoutConfiguration,
                    this,
                    application,
                    paymentMethod,
                    orderRequest,
                ),
            )
        val provider = ViewModelProvider(viewModelStoreOwner, sepaFactory)
        // With a key, the view model is stored under that key, so different keys on the same owner
        // get separate instances. Without a key, the class-based default key is used and repeated
        // calls return the same instance.
        val component = if (key == null) provider[DropInViewModel::class.java] else provider[key, DropInViewModel::class.java]

        val handler = EventHandlerLambda(component, componentCallback)
        component.sepaComponent.run {
            observeState(lifecycleOwner, component.viewModelScope, handler)
        }

        component.actionDelegate.run {
            observeState(
                lifecycleOwner,
                component.viewModelScope,
                ActionResultCallbacks.create(handler),
            )
        }

        return component
    }
}
