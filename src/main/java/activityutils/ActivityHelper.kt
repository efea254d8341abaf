package activityutils

import android.app.Activity
import com.peldarex.android.PeldarexApplication
import session.PingSessionManager

object ActivityHelper {
    /**
     * The app-wide session manager that the error dialogs use for a screen (ErrorDialogs
     * invalidates the session through it on a server error that asks for it). It is the one the
     * application holds.
     */
    @JvmStatic
    fun errorContext(activity: Activity): PingSessionManager =
        (activity.application as PeldarexApplication).identityManager
}
