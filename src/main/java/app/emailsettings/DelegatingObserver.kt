/*
 * Adapts a one-argument function to a LiveData Observer and calls it on every change. Two wrappers
 * count as equal when they wrap the same function.
 */
package app.emailsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver(
    val function: (Any?) -> Any?,
    val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
