package util

import android.app.Activity
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction

/**
 * Runs the actions of a card, banner or button from [activity] through the app's action queue.
 */
fun handleAction(activity: Activity, actions: List<PeldarexAction>) {
    ActionCompletionQueue.getInstance().handleActions(activity, actions)
}
