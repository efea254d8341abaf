package app.deal.state

import io.reactivex.rxjava3.functions.Consumer

/**
 * Ignores any error it receives.
 */
object NoOpErrorConsumer : Consumer<Throwable> {
    /**
     * Passed as an onError handler, this keeps errors away from RxJava's global error handler.
     */
    override fun accept(t: Throwable) {
    }
}
