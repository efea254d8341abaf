/*
 * Binds a subscription to the owner's pipeline to the lifecycle. ON_START subscribes, discarding
 * each value through NoOpConsumer, logging errors through ErrorLogConsumer and passing
 * IapNavigationAction(2) as the completion action. ON_STOP disposes that subscription.
 */
package app.activity.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.subscription.IapNavigationAction
import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionLifecycleObserver(
    private val owner: ActivityFlow,
) : LifecycleEventObserver {
    private var subscription: Disposable? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            SubscriptionLifecycleObserver::class.simpleName
            // Each ON_START overwrites the field; the earlier subscription is disposed by the
            // ON_STOP that precedes the next ON_START.
            subscription =
                owner
                    .pipeline
                    .subscribe(NoOpConsumer, ErrorLogConsumer, IapNavigationAction(2))
        } else if (Lifecycle.Event.ON_STOP == event) {
            SubscriptionLifecycleObserver::class.simpleName
            subscription?.dispose()
        }
    }
}
