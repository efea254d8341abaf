/*
 * Groups reusable RxJava callbacks as enum constants, each of which is both a Predicate and a
 * Consumer. Every constant's test returns true for a CharSequence that is not blank, and every
 * constant's accept only casts its argument to Throwable, so the error it gets is swallowed.
 */
package app.factory

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

internal enum class SharedRxCallbacks :
    Predicate<Any>,
    Consumer<Any> {
    nonBlankFilter {
        // A non-CharSequence item makes the cast throw ClassCastException.
        override fun test(item: Any): Boolean = (item as CharSequence).isNotBlank()
    },
    errorIgnorer {
        override fun accept(throwable: Any) {
            throwable as Throwable
        }
    },
    errorIgnorerSecond {
        override fun accept(throwable: Any) {
            throwable as Throwable
        }
    },
    errorIgnorerThird {
        override fun accept(throwable: Any) {
            throwable as Throwable
        }
    },
    errorIgnorerFourth {
        override fun accept(throwable: Any) {
            throwable as Throwable
        }
    },
    errorIgnorerFifth {
        override fun accept(throwable: Any) {
            throwable as Throwable
        }
    };

    override fun test(item: Any): Boolean = (item as CharSequence).isNotBlank()

    override fun accept(throwable: Any) {
        // A non-Throwable argument makes this cast throw ClassCastException; otherwise nothing
        // happens.
        throwable as Throwable
    }
}
