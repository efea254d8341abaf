package helpsearch

import io.reactivex.rxjava3.functions.Consumer

/**
 * Supplying this as onError keeps failures from reaching RxJava's global error handler.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are deliberately ignored.
    }
}
