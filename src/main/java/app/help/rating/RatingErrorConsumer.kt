package app.help.rating

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error sink for rating requests: kind 0 serves up ratings, other kinds down ratings.
 */
class RatingErrorConsumer(val kind: Int) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Shared instances, since a handler keeps no per-request state.
         */
        val upErrorHandler = RatingErrorConsumer(0)
        val downErrorHandler = RatingErrorConsumer(1)
    }
}
