/*
 * Ties a subscription on a billing connection's flowable to the start and stop events of a
 * LifecycleOwner. ON_START subscribes with next, error and completion handlers and an unbounded
 * request, and keeps the resulting subscriber. ON_STOP cancels that stored subscriber. The
 * subscription field is the only state shared between the two events, so a stop before any start
 * cancels nothing.
 */
package com.peldarex.elisa.iap.rxbilling

import Q2.CompletionAction
import T6.FunctionConsumer
import U6.BillingConnection
import U6.BillingConnectionImpl
import U6.OnConnectionError
import U6.OnConnectionNext
import U6.RxBillingConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper

class BillingConnectionManager<T>(
    source: BillingConnectionImpl
) : LifecycleEventObserver {
    /**
     * Kept under the wider BillingConnection type, but ON_START casts it to RxBillingConnection to
     * reach flowable, so the instance passed in must also be an RxBillingConnection or that cast
     * throws.
     */
    private val source: BillingConnection = source
    /**
     * Holds the subscriber from the latest ON_START; it is null until the first start and is not
     * cleared after cancellation.
     */
    private var subscription: LambdaSubscriber<*>? = null
    
    /**
     * Only ON_START and ON_STOP act; every other lifecycle event falls through to the empty
     * branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Resolves the class name; the result is not used.
                BillingConnectionManager::class.simpleName
                // RequestMax requests an unbounded number of items as soon as the subscription
                // arrives, and the cast relies on the four-argument subscribe returning a
                // LambdaSubscriber.
                subscription = (this.source as RxBillingConnection)
                    .flowable
                    .subscribe(
                        FunctionConsumer(OnConnectionNext.INSTANCE, 4), 
                        FunctionConsumer(OnConnectionError.INSTANCE, 5), 
                        CompletionAction(5), 
                        FlowableInternalHelper.RequestMax.INSTANCE
                    ) as LambdaSubscriber<*>
            }
            Lifecycle.Event.ON_STOP    -> {
                // Resolves the class name; the result is not used.
                BillingConnectionManager::class.simpleName
                // SubscriptionHelper.cancel swaps in a cancelled marker, so a second ON_STOP on
                // the same subscriber does nothing more.
                subscription?.let { SubscriptionHelper.cancel(it) }
            }
            else                       -> {
            } 
        }
    }
}
