package core.app.main.events

/** Bus event: the notification with [notificationId] was read; the inbox marks that item as seen. */
class StreamNotificationReadEvent(val notificationId: String)
