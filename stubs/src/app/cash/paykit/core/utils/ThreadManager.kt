// Stand-in for Cash App Pay Kit (app.cash.paykit:core), which no registry serves here: the thread
// manager that the app's single-thread manager (app.binding4.EventDispatcher, kind 22) implements.
package app.cash.paykit.core.utils

interface ThreadManager {
    /** Returns a new thread for [purpose], not yet started, replacing any earlier one. */
    fun startThread(purpose: ThreadPurpose, runnable: Runnable): Thread

    /** Interrupts the thread registered for [purpose], if any. */
    fun interruptThread(purpose: ThreadPurpose)
}
