/*
 * Adapts a Kotlin single-argument function into a LiveData Observer that forwards each emitted
 * value to it. Through FunctionAdapter, the wrapped function defines the observer's identity.
 */
package app.profile2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver<T>(private val function: Function1<T, Any?>, private val kind: Int) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two observers are equal when both expose the same function delegate, so wrapping one
     * function twice still lets removeObserver find the first registration; hashCode matches by
     * hashing that delegate.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
