package melvirio

import io.reactivex.rxjava3.functions.Consumer

// Errors of the feedback text stream are ignored
object NoOpErrorConsumer : Consumer<Throwable> {
	/**
	 * An error still ends the text-change subscription, and later edits go unobserved.
	 */
	override fun accept(t: Throwable) {
	}
}
