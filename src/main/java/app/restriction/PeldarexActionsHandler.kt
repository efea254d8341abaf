package app.restriction

import android.app.Activity
import app.resources5.ActionCompletionQueue
import java.lang.ref.WeakReference

/**
 * What a carousel's click (RestrictionHandler kind 20) runs its actions through: the activity it
 * was made for, held weakly so the handler does not keep a finished screen, and the action queue
 * that runs the actions there.
 */
class PeldarexActionsHandler(activity: Activity, val actionDispatcher: ActionCompletionQueue) {
    val activityReference = WeakReference(activity)
}
