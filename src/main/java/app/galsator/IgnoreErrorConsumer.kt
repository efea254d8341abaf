/*
 * RxJava error consumer that drops every throwable it receives, doing nothing.
 */
package app.galsator

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
