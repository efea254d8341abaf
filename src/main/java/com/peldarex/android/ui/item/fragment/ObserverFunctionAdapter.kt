/*
 * Turns a one-argument function into a LiveData Observer that passes each changed value to it. Its
 * hashCode uses the function's hash to match equals.
 */
package com.peldarex.android.ui.item.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Lets a function be used as an [Observer]; equality follows the wrapped function.
 */
class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
                                                                             FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
