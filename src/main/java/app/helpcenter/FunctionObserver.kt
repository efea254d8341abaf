package app.helpcenter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Helper class to allow creation of Observer with a single method called "onChanged"
internal class FunctionObserver<T>(private val function: (T) -> Unit, val index: Int) : Observer<T>, FunctionAdapter {

    /**
     * Exposing the wrapped lambda lets equality be decided by the function rather than by the
     * wrapper instance.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers around the same function are equal whatever their index, so a fresh wrapper
     * matches a registered one.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
