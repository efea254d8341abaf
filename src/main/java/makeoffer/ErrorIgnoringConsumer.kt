/*
 * An RxJava error consumer that drops every Throwable it receives. The companion exposes three
 * shared instances, for variants 0, 1 and 2, as static fields for Java callers.
 */
package makeoffer

import io.reactivex.rxjava3.functions.Consumer

class ErrorIgnoringConsumer(private val variant: Int) : Consumer<Throwable> {

        // Errors are deliberately ignored.
        override fun accept(it: Throwable) {
            // Each branch returns at once, so the variant never changes the result.
            when (variant) {
                0 -> return
                1 -> return
                else -> return
            }
        }

        companion object {
            @JvmField
            val zeroHandler: ErrorIgnoringConsumer = ErrorIgnoringConsumer(0)
            @JvmField
            val oneHandler: ErrorIgnoringConsumer = ErrorIgnoringConsumer(1)
            @JvmField
            val twoHandler: ErrorIgnoringConsumer = ErrorIgnoringConsumer(2)
        }
    }
