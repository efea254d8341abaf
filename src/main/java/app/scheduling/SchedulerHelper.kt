package app.scheduling

import app.compat.IoSchedulerProvider
import app.compat.PrefsStore
import app.compat.SchedulerProvider

class SchedulerHelper(
    val tracker: PrefsStore?,
    val schedulerProvider: SchedulerProvider
) {

    fun scheduleEvent(isAutoTrack: Boolean?) {
        // Throws ClassCastException unless the provider is an IoSchedulerProvider. The event is
        // always scheduled on its IO scheduler.
        val scheduler = (schedulerProvider as IoSchedulerProvider).ioScheduler
        scheduler.scheduleDirect(
            com.facebook.appevents.a_2(
                22,
                isAutoTrack,
                this@SchedulerHelper
            )
        )
    }

}
