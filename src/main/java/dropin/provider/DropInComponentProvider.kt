/*
 * Creates or retrieves a payment component view model for a payment method, and rejects
 * unsupported method types with a ComponentException. Method a builds a view model factory from
 * the saved-state owner. It then fetches the view model from the store owner's ViewModelProvider
 * and attaches one event handler to the view model's fields a and b. Both are scoped to the given
 * lifecycle owner and the view model's coroutine scope. Method b passes this provider, the drop-in
 * fragment and the other arguments to Gf.b_2.n and casts the result.
 */
package dropin.provider

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment
import dropin.viewmodel.EventHandlerLambda
import dropin.viewmodel.ViewModelCreatorLambda
import I0.n_2
import K0.h
import K0.u_2
import R0.b_2
import t3.e_2
import U0.o_2

class DropInComponentProvider(
    val componentStore: T0.j? = null,
    val sessionRepository: L0.q_2? = null
) : b_2 {

    val helper = c1.a_2()

    override fun a(
        savedStateRegistryOwner: Fragment,
        viewModelStoreOwner: Fragment,
        lifecycleOwner: LifecycleOwner,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        application: Application,
        componentCallback: n_2,
        orderRequest: OrderRequest?,
        key: String?
    ): u_2 {
        // This check runs before any view model work, so an unsupported type never creates or
        // fetches a view model.
        if (!e_2.g_2.contains(
                paymentMethod.type
            )
        ) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}")
        }
        val factory = o_2.a(
            savedStateRegistryOwner,
            ViewModelCreatorLambda(
                checkoutConfiguration,
                this,
                application,
                paymentMethod,
                orderRequest,
                18
            )
        )
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, factory)
        // With a key, the view model is stored under that key, so several components of the same
        // class can share one store owner. Without a key, the class's default key is used, and
        // each call returns the same instance.
        val paymentComponentViewModel =
            key?.let { viewModelProvider[it, e_2::class.java] }
                ?: viewModelProvider[e_2::class.java]

        val eventHandler = EventHandlerLambda(17, paymentComponentViewModel, componentCallback)
        (paymentComponentViewModel.a as w3.b_2).q(
            lifecycleOwner,
            paymentComponentViewModel.viewModelScope,
            eventHandler
        )
        // The same handler goes to field a directly and, after passing through h.a, to field b, so
        // both report to one callback.
        val actionEventsObserver =
            h.a(eventHandler)
        (paymentComponentViewModel.b as K.e_2).q(
            lifecycleOwner,
            paymentComponentViewModel.viewModelScope,
            actionEventsObserver
        )
        return paymentComponentViewModel
    }

    override fun b(
        dropInFragment: DropInBottomSheetDialogFragment,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: CheckoutConfiguration,
        componentCallback: n_2,
        orderRequest: OrderRequest?,
        key: String?
    ): u_2 {
        return Gf.b_2.n(
            this,
            dropInFragment,
            paymentMethod,
            checkoutConfiguration,
            componentCallback,
            orderRequest,
            key
        ) as e_2
    }

}
