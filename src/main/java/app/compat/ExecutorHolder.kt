/*
 * Shares one scheduled thread pool sized at twice the processor count, e.g. 8 threads on four
 * cores.
 */
package app.compat

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorHolder {
    val EXECUTOR: ScheduledExecutorService = Executors.newScheduledThreadPool(
        Runtime.getRuntime().availableProcessors() * 2
    )
}
