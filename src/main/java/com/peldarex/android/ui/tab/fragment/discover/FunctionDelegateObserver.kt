/*
 * Adapts a one-argument Kotlin function into a LiveData Observer and hands each changed value to
 * that function.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.Observer
import kotlin.Function as FunctionDelegate
import kotlin.jvm.functions.Function1 as OneArgFunction
import kotlin.jvm.internal.FunctionAdapter as e

class FunctionDelegateObserver(@JvmField val function: OneArgFunction<Any?, *>) : Observer<Any?>, e {

    /**
     * Two observers are equal when both expose equal wrapped functions, so separate wrappers
     * around the same function match each other.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is e) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): FunctionDelegate<*> {
        return function
    }

    /**
     * The hash is taken from the wrapped function so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
