package address.suggestion.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * An RxJava consumer that ignores throwable errors.
 */
object ThrowableLogConsumer : Consumer<Throwable> {

    /**
     * Nothing is logged or rethrown; every throwable passed in is dropped.
     */
    override fun accept(throwable: Throwable) {
        // Errors are ignored.
    }

}
