package app.actions

import android.app.Activity
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.PeldarexAction

/**
 * Performs the action through the application, which routes it by its id.
 */
fun performAction(activity: Activity, peldarexAction: PeldarexAction) {
    PeldarexApplication.instance.performAction(activity, peldarexAction)
}

/**
 * Performs each action in turn, in the order given.
 */
fun performActions(activity: Activity, actions: List<PeldarexAction>) {
    actions.forEach { performAction(activity, it) }
}
