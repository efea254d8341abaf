package app.kyc

/**
 * The status of one job of the tier-2 screen, handed to it with the step it ran for.
 */
data class AsyncProcRecord(val status: ProcStatus)
