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
