package app.common

/**
 * A runnable that the discover list posts, chosen by [kind], that holds no state of its own. Kind 6
 * is posted two seconds after a saved list position is restored; the tree holds no body for it,
 * so running it changes nothing.
 */
class DelayedRunnable(val kind: Int) : Runnable {
    override fun run() = Unit
}
