/*
 * Wraps a value as Some, or marks absence with the None singleton.
 */
package com.peldarex.android.core.common.entity

sealed class Optional<out T> {
    class Some<T>(val element: T) : Optional<T>()
    data object None : Optional<Nothing>()
}
