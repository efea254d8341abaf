/*
 * Consumer that accepts any value and keeps nothing from it.
 */
package app.activity.flow

import io.reactivex.rxjava3.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        SubscriptionLifecycleObserver::class.simpleName
        it.toString()
    }
}
