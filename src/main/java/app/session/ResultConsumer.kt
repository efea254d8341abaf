package app.session

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that accepts a [Boolean] (code 0) or a [Throwable] (any other code) and ignores it.
 */
class ResultConsumer(individualizationCode: Int) : Consumer<Any> {
    private val individualizationCode: Int = individualizationCode
    override fun accept(o: Any) {
        // Only the cast runs, and its result is dropped; a value of the other type throws
        // ClassCastException.
        when (individualizationCode) {
            0 -> o as Boolean
            else -> o as Throwable
        }
    }

    companion object {
        val BOOLEAN_CONSUMER: ResultConsumer = ResultConsumer(0)
        val THROWABLE_CONSUMER: ResultConsumer = ResultConsumer(1)
    }
}
