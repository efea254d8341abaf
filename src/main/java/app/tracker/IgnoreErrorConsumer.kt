/*
 * Swallows every Throwable handed to it, for Rx subscriptions whose errors are dropped.
 */
package app.tracker

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit
}
