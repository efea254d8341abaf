/*
 * Each branch either hands back the target under a narrower type, asks a provider for a factory,
 * re-exposes another supplier's result as a ViewModelStoreOwner, or turns a store's source flow
 * into a StateFlow in the store's scope that starts from the store's default initial value.
 */
package app.payment.dropin

import androidx.lifecycle.ViewModelStoreOwner
import app.cash.paykit.core.exceptions.CashAppPayNetworkException
import cashpay.PaymentClient
import com.peldarex.android.core.common.onboarding.phototips.PhotoTipsBottomSheet
import com.peldarex.android.feature.listing.itemcondition.ItemConditionBottomSheet
import app.ralrivio.MappedFlow
import itemcondition.ItemConditionFactoryProvider
import kotlinx.coroutines.flow.stateIn
import paynetwork.NetworkErrorType
import paystate.PayErrorState
import paystate.PayStates
import phototips.PhotoTipsFactoryProvider
import store.DetailStateStore
import store.ListStateStore

/**
 * Shared supplier for several lazy delegates; [type] selects what [invoke] produces from [target].
 */
class LazyDelegateSupplier(val target: Any, val type: Int) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        // Branches 0, 3 and 8 throw ClassCastException if the produced object is not a
        // ViewModelStoreOwner.
        0 -> (target as ViewModelOwnerProducer).invoke() as ViewModelStoreOwner
        1 -> (target as ItemConditionFactoryProvider).provideFactory()
        2 -> target as ItemConditionBottomSheet
        3 -> (target as LazyDelegateSupplier).invoke() as ViewModelStoreOwner
        4 -> {
            // Clients in any other state are left unchanged, and Unit is returned either way.
            val client = target as PaymentClient
            // A client still pending at this point is moved to a connectivity error.
            if (client.state == PayStates.PENDING) {
                client.updateState(PayErrorState(CashAppPayNetworkException(NetworkErrorType.CONNECTIVITY)))
            }
            Unit
        }
        5 -> {
            val store = target as ListStateStore
            val source = store.source
            MappedFlow(source, 2).stateIn(store.scope, qf.m0.b, store.defaults.initial)
        }
        6 -> (target as PhotoTipsFactoryProvider).provideFactory()
        7 -> target as PhotoTipsBottomSheet
        8 -> (target as LazyDelegateSupplier).invoke() as ViewModelStoreOwner
        else -> {
            // Every type above 8, and any negative value, lands here, so such targets must be
            // DetailStateStore.
            val store = target as DetailStateStore
            val source = store.source
            MappedFlow(source, 3).stateIn(store.scope, qf.m0.b, store.defaults.initial)
        }
    }
}
