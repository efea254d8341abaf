/*
 * Supplies RxJava's shared I/O scheduler through SchedulerProvider.
 */
package app.compat

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class IoSchedulerProvider : SchedulerProvider {
    override fun getIoScheduler(): Scheduler = Schedulers.io()
}
