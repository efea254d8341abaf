package app.iap

import io.reactivex.rxjava3.functions.Consumer

/**
 * Accepts any error and does nothing, for streams whose failures need no reaction.
 */
object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
    }
}
