/*
 * Creates the payment component view model for a payment method and connects it to a callback.
 * createPaymentComponent first rejects any method that isSupportedPaymentMethod refuses. It then
 * builds or reuses a PaymentComponentViewModel through a ViewModelProvider whose factory carries
 * the configuration, this factory, the application, the method and the order request. Finally it
 * subscribes one event handler to both of the view model's delegates. createDropInComponent defers
 * to the interface default and narrows the result type.
 */
package app.dropin

import B2.ComponentViewModelInitializer
import B2.EventHandlerLambda
import app.payments.PaymentComponentCallback
import app.payments.PaymentMethodGroups
import K.ActionObserver
import K0.wrap
import L0.AdRequestService
import Q1.PaymentComponentViewModel
import R0.PaymentComponentFactory
import S1.AdyenPaymentComponent
import T0.AppComponent
import U0.createViewModelFactory
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import text.ActionEventSource
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment

class DropInComponentProvider(
    val sessionRepository: AppComponent? = null,
    val paymentsRepository: AdRequestService? = null
) : PaymentComponentFactory {

    val localeProvider = ActionEventSource()

    override fun createPaymentComponent(
        savedStateRegistryOwner: Fragment, viewModelStoreOwner: Fragment, lifecycleOwner: LifecycleOwner,
        paymentMethod: PaymentMethod, checkoutConfiguration: CheckoutConfiguration, application: Application,
        componentCallback: PaymentComponentCallback, orderRequest: OrderRequest?, key: String?,
    ): PaymentComponentViewModel {
        // Fails with a ComponentException that names the method type, before any view model
        // exists.
        if (!isSupportedPaymentMethod(paymentMethod)) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}")
        }
        val vmFactory = savedStateRegistryOwner.createViewModelFactory(
            ComponentViewModelInitializer(
                checkoutConfiguration = checkoutConfiguration,
                paymentComponentFactory = this,
                app = application,
                paymentMethod = paymentMethod,
                orderRequest = orderRequest
            )
        )
        val vmProvider = ViewModelProvider(viewModelStoreOwner, vmFactory)
        // With a key, the view model is stored under that key, so several components of this class
        // can share one store owner; without a key, the default class-based key gives one instance
        // per owner.
        val vm = if (key != null) {
            vmProvider[key, PaymentComponentViewModel::class.java]
        } else {
            vmProvider[PaymentComponentViewModel::class.java]
        }
        // One handler serves both subscriptions, with the action delegate receiving it through
        // wrap. Both are tied to lifecycleOwner and the view model's scope, and the casts require
        // these concrete delegate types.
        val eventCallback = EventHandlerLambda(vm, componentCallback)
        (vm.delegate as AdyenPaymentComponent).observe(lifecycleOwner, vm.viewModelScope, eventCallback)
        (vm.actionDelegate as ActionObserver).observe(lifecycleOwner, vm.viewModelScope, eventCallback.wrap())
        return vm
    }

    override fun createDropInComponent(
        paymentSheet: DropInBottomSheetDialogFragment,
        paymentMethod: PaymentMethod,
        dropInConfiguration: CheckoutConfiguration,
        dropInCallback: PaymentComponentCallback,
        orderRequest: OrderRequest?,
        key: String?,
    ): PaymentComponentViewModel = super.createDropInComponent(
        paymentSheet, paymentMethod, dropInConfiguration, dropInCallback, orderRequest, key
    ) as PaymentComponentViewModel

    fun isSupportedPaymentMethod(paymentMethod: PaymentMethod): Boolean =
        if (PaymentMethodGroups.availableVoucherPaymentMethods.contains(paymentMethod.type)) false else {
            PaymentMethodGroups.instantPaymentMethods.contains(paymentMethod.type) ||
                !PaymentMethodGroups.availablePaymentMethods.contains(paymentMethod.type)
        }
}
