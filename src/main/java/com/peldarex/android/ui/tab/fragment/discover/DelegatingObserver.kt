/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding every changed value straight to that
 * function.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Equality rests only on the wrapped function, so two wrappers around one function are
        // equal, consistent with hashCode below.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
