package app.common

/** A runnable that the discover list posts two seconds after restoring its position (kind 6); it changes nothing. */
class DelayedRunnable(val kind: Int) : Runnable {
    override fun run() = Unit
}
