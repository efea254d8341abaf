package app.inbox

import io.reactivex.rxjava3.functions.Consumer

/**
 * Supplies an onError that does nothing, so failures never reach RxJava's global error handler.
 */
class SilentErrorConsumer private constructor(): Consumer<Throwable> {
    override fun accept(throwable: Throwable) = Unit

    companion object {
        val SILENT_ERRORS = SilentErrorConsumer()
        val SILENT_ERRORS_ALT = SilentErrorConsumer()
    }
}
