package state

import app.livedata.events.LoadState
import com.peldarex.elisa.core.error.PeldarexError

/**
 * The state of a screen's load: loading, loaded with its data, or failed with the server's errors.
 */
data class IapStoreState<T>(
    val loadState: LoadState,
    val data: T? = null,
    val errors: Collection<PeldarexError> = emptyList()
)
