package app.kyc

import app.livedata.events.LoadState

/**
 * The state of a running job of the tier-2 screen (a load or an upload): USING while it runs,
 * PRIME before anything ran, STAND_BY once it has finished, ERROR when it failed.
 */
enum class ProcStatus {
    USING,
    PRIME,
    STAND_BY,
    ERROR;

    companion object {
        /** The status of a job by the state of its last result; no result yet is PRIME. */
        fun of(state: LoadState?): ProcStatus = when (state) {
            LoadState.LOADING -> USING
            LoadState.SUCCESS -> STAND_BY
            LoadState.ERROR -> ERROR
            null -> PRIME
        }
    }
}
