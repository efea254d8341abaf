/*
 * Supplies three shared Rx error consumers that swallow every Throwable; kind only tells the
 * instances apart and changes nothing in accept.
 */
package app.discover

import io.reactivex.rxjava3.functions.Consumer

class IgnoringErrorConsumer(val kind: Int) : Consumer<Throwable> {

  companion object {
    @JvmField
    val handlerOne = IgnoringErrorConsumer(0)

    @JvmField
    val handlerTwo = IgnoringErrorConsumer(1)

    @JvmField
    val handlerThree = IgnoringErrorConsumer(2)
  }

  override fun accept(throwable: Throwable) {
    // Errors are ignored for every kind.
  }
}
