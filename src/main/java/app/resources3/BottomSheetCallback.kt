package app.resources3

/**
 * Told when a bottom sheet settles in a new state, so the host can react (for example navigate).
 */
interface BottomSheetCallback {
    fun onStateChanged(state: Int)
}
