/*
 * An RxJava error consumer that drops every throwable it receives.
 */
package app.cascader

import io.reactivex.rxjava3.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
