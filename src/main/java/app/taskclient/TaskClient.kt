package app.taskclient

import app.core.handlers.RestrictionHandler
import app.iap.handlers.CallbackAdapter

/**
 * A user of the one-at-a-time task queue: taskContext is the payload its tasks work on, handler
 * the queue (RestrictionHandler kind 29). app.resources2.TaskRunnable kind 2 queues a ResetTask
 * for it.
 */
class TaskClient(val taskContext: CallbackAdapter, val handler: RestrictionHandler)
