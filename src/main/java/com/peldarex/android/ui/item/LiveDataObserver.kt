/*
 * Adapts a Kotlin function into a LiveData observer that passes each value straight to that
 * function; two observers count as equal when their wrapped functions are equal.
 */
package com.peldarex.android.ui.item

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each changed value to the wrapped function.
 */
class LiveDataObserver
    constructor(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) {
            function(value)
        }

        public override fun equals(o: Any?): Boolean {
            // Any observer that is also a FunctionAdapter with an equal delegate matches, not only
            // this class.
            return o is Observer<*> && o is FunctionAdapter && function == o.getFunctionDelegate()
        }

        public override fun hashCode(): Int {
            // Hashes the function alone so equal observers share a hash.
            return function.hashCode()
        }
    }
