package network

import io.reactivex.rxjava3.functions.Consumer

/**
 * A single shared instance that can be passed wherever an Rx error callback is required.
 */
object ErrorLogConsumer : Consumer<Throwable> {

    // Errors are deliberately ignored.
    override fun accept(it: Throwable) {  }
}
