@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.helpers

/**
 * A lazy value without locking, for values that are only read on the main thread.
 */
fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
