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
        // always scheduled on its IO scheduler; it stores the account's notification sound flag
        // where PeldarexEntityMapper reads it.
        val scheduler = (schedulerProvider as IoSchedulerProvider).ioScheduler
        scheduler.scheduleDirect {
            tracker?.putBoolean("pref_is_notification_sound_enabled", isAutoTrack == true)
        }
    }

}
