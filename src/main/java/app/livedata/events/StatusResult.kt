package app.livedata.events

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.error.PeldarexError

/**
 * The state of a load with its data or errors; the Kotlin form of StatusResult.java, which its
 * Kotlin callers construct with type and named arguments.
 */
class StatusResult<out T>(
    @JvmField val state: LoadState,
    @JvmField val data: T? = null,
    @JvmField val errors: List<PeldarexError> = emptyList()
) {

    /**
     * For example, n = 6 ignores both arguments: errors become an empty list and data becomes
     * null. Bit 4 defaults the errors to an empty list, bit 2 defaults the data to null.
     */
    constructor(state: LoadState, data: T?, errors: List<PeldarexError>?, n: Int) :
        this(state, if (n and 2 != 0) null else data, if (n and 4 != 0) emptyList() else errors!!)

    /** The load state, under the name some observers read it by. */
    val status: LoadState
        get() = state

    /**
     * Never null. With no errors it builds a new unknown-error fallback on each call.
     */
    val error: PeldarexError
        get() = errors.firstOrNull()
            ?: PeldarexError(type = ErrorDisplayMode.Message, reason = ErrorKind.Unknown, message = "Unknown error")
}

/**
 * A result without data, such as a loading or error state, for callers that give no type argument:
 * StatusResult<Nothing> stands for a StatusResult of any type.
 */
fun StatusResult(state: LoadState, errors: List<PeldarexError> = emptyList()): StatusResult<Nothing> =
    StatusResult<Nothing>(state, null, errors)
