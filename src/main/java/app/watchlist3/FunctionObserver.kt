/*
 * Turns a plain function into a LiveData Observer, and onChanged hands each value straight to that
 * function. It also implements FunctionAdapter, so equality and hashing follow the wrapped
 * function instead of the wrapper: two FunctionObservers around the same function compare equal
 * and hash alike. Each method branches on kind, but every branch does the same thing, so kind does
 * not change behaviour.
 */
package app.watchlist3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Any?, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            else -> function
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal,
            // not only another FunctionObserver.
            0 -> (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
            1 -> (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
            2 -> (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
            3 -> (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
            else -> (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            2 -> getFunctionDelegate().hashCode()
            3 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            else -> function(t)
        }
    }
}
