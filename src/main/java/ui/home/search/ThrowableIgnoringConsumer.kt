/*
 * Rx error consumer that discards every Throwable it is given.
 */
package ui.home.search

import io.reactivex.rxjava3.functions.Consumer

object ThrowableIgnoringConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // ignore errors
    }
}
