package state

import app.livedata.events.LoadState

/**
 * The state of a screen's load: loading, loaded with its data, or failed with the server's errors.
 * Callers keep their own error type in [errors] and cast it back when they read it.
 */
data class IapStoreState<T>(
    val loadState: LoadState,
    val data: T? = null,
    val errors: Collection<Any> = emptyList()
)
